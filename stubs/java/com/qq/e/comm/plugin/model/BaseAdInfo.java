package com.qq.e.comm.plugin.model;

/** Stand-in for the GDT ad SDK's ad description model; carries no data here. */
public class BaseAdInfo {

    public BaseAdInfo() {
    }
}
