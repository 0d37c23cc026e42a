/*
 * Checks getOaid on the oaid_kit channel against a local CertServer that serves a PEM file. Before
 * a base URL is set, the call must fail with the code getOaid. After setBaseUrl points the plugin
 * at the server, the call must succeed. The SDK here refuses every certificate, so the expected
 * reply is the fallback map with is_supported false and an empty oaid.
 */
package oaid.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Dart;
import app.main.MainActivity;
import oaid.server.CertServer;

@RunWith(RobolectricTestRunner.class)
public class OaidPluginTest {
    @Test
    public void getOaidDownloadsTheCertAndFallsBackWhenTheSdkRefusesIt() throws Exception {
        Path pem = Files.createTempFile("cert", ".pem");
        Files.write(pem, "-----BEGIN CERTIFICATE-----\nAA==\n-----END CERTIFICATE-----\n".getBytes());
        CertServer server = new CertServer(pem);
        MainActivity app = Dart.start();
        assertEquals("getOaid", Dart.errorCode(getOaid(app)));
        assertNull(Dart.success(Dart.call(app, "v7lin.github.io/oaid_kit", "setBaseUrl", Collections.singletonMap("baseUrl", server.baseUrl()))));

        Object reply = getOaid(app);
        // The server is stopped only after the reply is read, so it stays up for the whole call.
        server.stop();

        Map<String, Object> expected = new HashMap<>();
        expected.put("is_supported", false);
        expected.put("oaid", "");
        assertEquals(expected, Dart.success(reply));
    }

    private static Object getOaid(MainActivity app) throws InterruptedException {
        // The loop below waits on reply[0], so the answer may arrive after send returns.
        Object[] reply = Dart.send(app, "v7lin.github.io/oaid_kit", "getOaid", null);
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds. Each round idles the main
        // looper so posted work runs; if nothing arrives, Dart.NO_REPLY is returned.
        for (int i = 0; i < 250 && reply[0] == Dart.NO_REPLY; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
