/*
 * Keeps two cached strings and a long that starts at 0 in volatile statics. Every method forwards
 * to gdtadv with an integer code, the flag 1 and its arguments. Fields a and b_3 are filled when
 * the class loads, from c() and b(). TuringIdUpdateTask reaches the otherwise private update step
 * through access$4600.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import org.json.JSONObject;

import yaq.gdtadv;

public class n0 {

    /**
     * Volatile, so a write made on one thread is visible to reads on any other thread without
     * locking.
     */
    private static volatile String a = c();
    /**
     * Initialized after a, because static fields initialize in textual order.
     */
    private static volatile String b_3 = b();
    private static volatile long c = 0L;

    static void access$4600() {
        gdtadv.getVresult(131, 1);
    }

    public static void a(Context context) {
        gdtadv.getVresult(132, 1, context);
    }

    public static void a(final H deviceProfile, final String deviceName) {
        gdtadv.getVresult(133, 1, deviceProfile, deviceName);
    }

    private static void a(com.tencent.turingfd.sdk.ams.au.t status) {
        gdtadv.getVresult(134, 1, status);
    }

    private static void a(String id) {
        gdtadv.getVresult(135, 1, id);
    }

    public static void a(final JSONObject respRoot, final String header) {
        gdtadv.getVresult(136, 1, respRoot, header);
    }

    public static void a(boolean enableQualityCheck, final JSONObject respRoot, final String header) {
        gdtadv.getVresult(137, 1, enableQualityCheck, respRoot, header);
    }

    private static String b() {
        return (String) gdtadv.getobjresult(138, 1);
    }

    private static void b(final String turingId) {
        gdtadv.getVresult(139, 1, turingId);
    }

    private static String c() {
        return (String) gdtadv.getobjresult(140, 1);
    }

    public static Pair<String, String> d() {
        return (Pair<String, String>) gdtadv.getobjresult(141, 1);
    }

    private static boolean e() {
        return gdtadv.getZresult(142, 1);
    }

    private static void f() {
        gdtadv.getVresult(143, 1);
    }

    private static void g() {
        gdtadv.getVresult(144, 1);
    }

}
