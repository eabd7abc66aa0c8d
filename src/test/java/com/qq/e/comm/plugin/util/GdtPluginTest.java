package com.qq.e.comm.plugin.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GdtPluginTest {

    @Test
    public void fragmentsRunOnTheGdtStandIn() {
        new TuringIdUpdateTask().run();
        assertTrue(ShadowLog.getLogsForTag("GDT").get(0).msg.startsWith("update TuringID in "));
        n0.a(RuntimeEnvironment.getApplication());
        n0.a(new H(), "device");
        n0.a(true, new JSONObject(), "header");
        assertNull(n0.d());
        assertNull(P.c());
        new ClassProbeTask(P.c()).run();
    }
}
