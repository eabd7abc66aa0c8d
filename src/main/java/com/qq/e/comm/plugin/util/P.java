/*
 * Holds string lists, a flag, a concurrent map and a list per instance. Each method except the
 * constructor and the nested class's getter forwards to gdtadv with an integer code, a 0 or 1, and
 * its arguments. The static access methods let ClassProbeTask read the lists and hand back class
 * names that loaded. Construction runs d(), and the nested class c keeps a single instance built
 * when c is first loaded.
 */
package com.qq.e.comm.plugin.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import yaq.gdtadv;

public class P {

    private static final String h = "P";
    private String[] a;
    private String[] b;
    private String[] c;
    private String[] d;

    private boolean g;

    private ConcurrentHashMap<String, Integer> f;
    private CopyOnWriteArrayList<String> e;

    private P() {
        d();
    }

    /**
     * Returns the instance obtained from gdtadv rather than reading c.a directly.
     */
    public static P c() {
        return (P) gdtadv.getobjresult(155, 1);
    }

    static String access$4600() {
        return (String) gdtadv.getobjresult(145, 1);
    }

    static void access$4700(P p, String className) {
        gdtadv.getVresult(146, 1, p, className);
    }

    static void access$4800(P p, boolean isEnabled, StackTraceElement[] stackTrace, String s, String[] strArr, int i) {
        gdtadv.getVresult(147, 1, p, isEnabled, stackTrace, s, strArr, i);
    }

    static String[] access$4900(P p) {
        return (String[]) gdtadv.getobjresult(150, 1, p);
    }

    static void access$5000(P p, String className) {
        gdtadv.getVresult(151, 1, p, className);
    }

    static String[] access$5100(P p) {
        return (String[]) gdtadv.getobjresult(154, 1, p);
    }

    static String[] access$5200(P p) {
        return (String[]) gdtadv.getobjresult(157, 1, p);
    }

    static String[] access$5300(P p) {
        return (String[]) gdtadv.getobjresult(159, 1, p);
    }

    private void a(String className, String appId, String posId, int status) {
        gdtadv.getVresult(148, 0, this, className, appId, posId, status);
    }

    private void a(boolean isEnabled, StackTraceElement[] stackTrace, String s, String[] strArr, int i) {
        gdtadv.getVresult(149, 0, this, isEnabled, stackTrace, s, strArr, i);
    }

    private void b(String txt) {
        gdtadv.getVresult(152, 0, this, txt);
    }

    private void b(String className, String appId, String posId, int status) {
        gdtadv.getVresult(153, 0, this, className, appId, posId, status);
    }

    private void c(String s) {
        gdtadv.getVresult(156, 0, this, s);
    }

    private void d() {
        gdtadv.getVresult(158, 0, this);
    }

    public int a(String hit) {
        return gdtadv.getIresult(160, 0, this, hit);
    }

    public void a(String hit, int value) {
        gdtadv.getVresult(161, 0, this, hit, value);
    }

    public void b() {
        gdtadv.getVresult(162, 0, this);
    }

    /**
     * Holder whose static field is initialized on the first use of this class, which gives one P
     * per class loader without explicit locking.
     */
    private static class c {
        private static P a = new P();

        static P access$4600() {
            return a;
        }
    }
}
