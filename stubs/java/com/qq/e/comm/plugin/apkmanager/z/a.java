package com.qq.e.comm.plugin.apkmanager.z;

/** Stand-in for the GDT ad SDK's download-confirm handler; carries no behaviour here. */
public class a {

    public a() {
    }
}
