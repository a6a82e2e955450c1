/*
 * Starts the app and checks that the update channel reports the installed build. The info map's
 * buildNumber arrives as a Long, and an unrecognized method with null arguments is answered with
 * notImplemented rather than an error.
 */
package com.dordelor.triptranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startRegistersChannelsAndAnswersInstalledVersion() {
        AppHost host = new AppHost();
        // This is the first call after start-up, so a reply here shows the channel was registered
        // during setup.
        AppHost.Reply reply = host.call("tripapp/update", "installedVersion", Collections.emptyMap());
        Map<?, ?> info = (Map<?, ?>) reply.value;
        assertEquals("1.0.0", info.get("version"));
        assertEquals(1L, info.get("buildNumber"));
        assertEquals("com.dordelor.triptranslator", info.get("applicationId"));
        assertEquals("android", info.get("platform"));
        assertTrue(host.call("tripapp/update", "unknown", null).notImplemented);
    }
}
