package com.qq.e.comm.plugin.util;

/** Stand-in for the GDT ad SDK's task scheduler: runs each task at once on the calling thread. */
public class M {

    public static void a(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
