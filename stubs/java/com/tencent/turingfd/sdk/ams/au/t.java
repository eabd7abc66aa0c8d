package com.tencent.turingfd.sdk.ams.au;

/** Stand-in for the Turing (device fingerprint) SDK's result status; carries no data here. */
public class t {

    public t() {
    }
}
