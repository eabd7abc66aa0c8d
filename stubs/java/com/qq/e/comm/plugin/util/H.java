package com.qq.e.comm.plugin.util;

/** Stand-in for the GDT ad SDK's device profile; carries no data here. */
public class H {

    public H() {
    }
}
