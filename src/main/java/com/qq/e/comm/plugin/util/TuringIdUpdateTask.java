/*
 * Logs the running thread's name through Z.a, then triggers n0's update step through access$4600.
 */
package com.qq.e.comm.plugin.util;

final class TuringIdUpdateTask implements Runnable {
    @Override
    public void run() {
        final String threadName = Thread.currentThread().getName();
        Z.a("update TuringID in %s: ", new Object[]{threadName});
        n0.access$4600();
    }
}
