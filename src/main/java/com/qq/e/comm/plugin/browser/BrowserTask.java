/*
 * Reports numeric codes for a browser or download flow built on the superclass, and posts each
 * code to M.a inside an f$a$b runnable. Choosing a browser type reports 304, clears c and passes
 * listener d to e.b.a. Handling an ad, an apk name or a redirect calls the outer f helper, and
 * then d() reports 304 and 301, sets c and passes d over. When d fires while the outer's e field
 * is set, it reports 302 only if c is set, and then 305.
 */
package com.qq.e.comm.plugin.browser;

import android.content.Context;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.M;

class BrowserTask extends com.qq.e.comm.plugin.e.y.d {

    final f outer;
    private final com.qq.e.comm.plugin.e.b.a d;
    /**
     * Set by d() and cleared when a browser type is chosen; decides whether the listener adds 302
     * before 305.
     */
    boolean c;

    BrowserTask(f outer, Context context, com.qq.e.comm.plugin.apkmanager.z.a downloadConfirmHandler) {
        super(context, downloadConfirmHandler);

        this.d = new a(this);
        this.outer = outer;

    }

    static void access$4600(BrowserTask browserTask, int pv) {
        browserTask.a(pv);
    }

    private void a(int pv) {
        M.a(new f$a$b(this, pv));
    }

    private void d() {
        a(304);
        a(301);
        c = true;
        com.qq.e.comm.plugin.e.b.a(d);
    }

    @Override
    public BrowserType a(String url, BaseAdInfo adInfo) {
        BrowserType bType = super.a(url, adInfo);

        // A null result means no browser was chosen, so nothing is reported and c keeps its value.
        if (bType != null) {
            a(304);
            c = false;
            com.qq.e.comm.plugin.e.b.a(d);
        }

        return bType;
    }

    @Override
    public void a(BaseAdInfo adInfo) {
        super.a(adInfo);

        f.access$4700(outer, null, outer.f_3);

        d();
    }

    @Override
    public void a(String apkName) {
        super.a(apkName);

        f.access$4700(outer, apkName, outer.f_3);

        d();
    }

    @Override
    public void a(boolean isDownloaded) {
        super.a(isDownloaded);

        if (isDownloaded) {
            a(303);
        }
    }

    @Override
    public void b(BaseAdInfo redirectAd) {
        super.b(redirectAd);

        f.access$4700(outer, null, outer.f_3);

        d();
    }

    class a implements com.qq.e.comm.plugin.e.b.a {

        final BrowserTask browserTask;

        a(BrowserTask browserTask) {
            this.browserTask = browserTask;
        }

        @Override
        public void a() {
            if (browserTask.outer.e != null) {
                if (browserTask.c) {
                    browserTask.a(302);
                }

                browserTask.a(305);
            }
        }
    }

}
