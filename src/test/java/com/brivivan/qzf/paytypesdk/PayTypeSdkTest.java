/*
 * Runs the pay SDK's cashierPay against a local GatewayServer whose base URL is passed in the
 * paytypesdk.gateway system property. After each call it waits until the SDK either calls back
 * with a Resp or starts a screen. The cases cover the plain unpaid answer, a missing token or an
 * unreachable URL, each channel code offered by PaidGateway, and the UrlWebActivity page: its back
 * button, its finishing scheme and an empty page. @After clears the property and stops the last
 * gateway used.
 */
package com.brivivan.qzf.paytypesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.activity.UrlWebActivity;
import com.brivivan.qzf.paytypesdk.base.ErrorEnum;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.brivivan.qzf.paytypesdk.base.Resp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.Dart;
import app.main.MainActivity;
import paygateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class PayTypeSdkTest {
    /** The gateway stand-in set to paid, offering one or more pay channels. */
    static final class PaidGateway extends GatewayServer {
        /**
         * Already-quoted codes joined by commas, placed inside funcCodeList as they stand; two
         * codes give a two-item list.
         */
        final String funcCodes;
        /**
         * Sent as prepayData in the answer to every path other than the record-info one.
         */
        final String prepayData;

        PaidGateway(String funcCodes, String prepayData) throws Exception {
            this.funcCodes = funcCodes;
            this.prepayData = prepayData;
        }

        @Override
        protected String answer(String path) {
            // The record-info request gets the paid code, the channel list and one extra entry;
            // every other path gets the prepay data.
            if (path.endsWith("/record/info")) {
                return "{\"code\":\"P00000\",\"data\":{\"funcCodeList\":[" + funcCodes + "],\"payExtraList\":[{\"appId\":\"wx1\"}]}}";
            }
            return "{\"code\":\"P00000\",\"data\":{\"prepayData\":\"" + prepayData + "\"}}";
        }
    }

    private GatewayServer gateway;
    /**
     * Field initializer, so each test method gets a freshly started main activity, because JUnit
     * makes a new instance for every test.
     */
    private final MainActivity merchant = Dart.start();
    /**
     * One-slot holder that the SDK callback writes into; pay resets it before each call.
     */
    private final Resp[] result = new Resp[1];

    @After
    public void stopGateway() {
        // Cleared so that a gateway URL from one test does not carry over into the next.
        System.clearProperty("paytypesdk.gateway");
        if (gateway != null) {
            gateway.stop();
        }
    }

    /** Pays with token against gateway (null: none set) and waits for the result or for a new screen. */
    private Resp pay(GatewayServer gateway, String gatewayUrl, String token) throws Exception {
        this.gateway = gateway;
        // Uses either the server's URL or the raw URL passed in, here a fixed loopback address
        // that has no server from this test behind it.
        System.setProperty("paytypesdk.gateway", gateway != null ? gateway.url() : gatewayUrl);
        // Calls within a second of the last one are dropped.
        Thread.sleep(1100);
        result[0] = null;
        PayTypeSdk.getInstance().cashierPay(merchant, token, resp -> result[0] = resp);
        // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round so
        // posted callbacks run. It stops early on a result or when a started activity is seen.
        for (int i = 0; i < 250 && result[0] == null && shadowOf(merchant).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // null means no callback came in time, which is the expected outcome when the SDK opens a
        // screen instead.
        return result[0];
    }

    private static void assertError(String code, Resp resp) {
        assertEquals("ERROR", resp.status);
        assertEquals(code, resp.errCode);
    }

    @Test
    public void cashierPayReportsTheGatewaysUnpaidAnswerAndItsOwnErrors() throws Exception {
        // A plain GatewayServer answers unpaid, and its code P00001 and message are passed through
        // unchanged.
        Resp unpaid = pay(new GatewayServer(), null, "shop/T1");
        assertError("P00001", unpaid);
        assertEquals("Trade not paid", unpaid.errMsg);
        // Against the same unreachable URL, a null token gives a data error while a real token
        // gives a network error, which shows the token is checked first.
        assertError(ErrorEnum.ERR_DATA.getCode(), pay(null, "http://127.0.0.1:9", null));
        assertError(ErrorEnum.ERR_NET_REQUEST.getCode(), pay(null, "http://127.0.0.1:9", "T1"));
    }

    @Test
    public void theChosenPayChannelAnswers() throws Exception {
        // A single offered channel each: 02010005 with empty prepay data fails, 02040001 reports
        // error 0001, and an unknown code is reported as unsupported.
        assertError(ErrorEnum.ERR_FAIL.getCode(), pay(new PaidGateway("\"02010005\"", ""), null, "T1"));
        // Each pay replaces the gateway field, so the previous server is stopped here first.
        stopGateway();
        assertError("0001", pay(new PaidGateway("\"02040001\"", "SAND_TN:12345"), null, "T1"));
        stopGateway();
        assertError(ErrorEnum.ERR_FUNC_CODE_NOT_SUPPORT.getCode(), pay(new PaidGateway("\"09999999\"", "x"), null, "T1"));
        stopGateway();
        // With two channels offered there is no callback; instead SandWebActivity opens with the
        // token as its url extra.
        assertNull(pay(new PaidGateway("\"02010005\",\"05030001\"", ""), null, "shop/T1"));
        Intent cashier = shadowOf(merchant).getNextStartedActivity();
        assertEquals(SandWebActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("shop/T1", cashier.getStringExtra("url"));
    }

    /** Pays through the web page channel and opens the page screen it starts. */
    private UrlWebActivity openPayPage(String page) throws Exception {
        // Code 05030001 with a page URL as prepay data opens UrlWebActivity and sends no callback
        // yet.
        assertNull(pay(new PaidGateway("\"05030001\"", page), null, "T1"));
        Intent intent = shadowOf(merchant).getNextStartedActivity();
        assertEquals(UrlWebActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the page through create, start and resume, so the web view has already
        // been told to load its URL.
        return Robolectric.buildActivity(UrlWebActivity.class, intent).setup().get();
    }

    @Test
    public void thePayPageShowsItsUrlAndReportsFinishWhenLeft() throws Exception {
        UrlWebActivity page = openPayPage("https://pay.example/h5");
        assertEquals("https://pay.example/h5", shadowOf(page.webView).getLastLoadedUrl());
        // Back reports FINISH with the channel code and closes the page.
        page.findViewById(R.id.back_btn).performClick();
        assertEquals("FINISH", result[0].status);
        assertEquals("05030001", result[0].funcCode);
        assertTrue(page.isFinishing());
        stopGateway();

        page = openPayPage("https://pay.example/h5");
        WebView webView = page.webView;
        // A sandh5payres URL is intercepted: the client returns true, reports the channel result
        // and closes the page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "sandh5payres://done"));
        assertEquals("05030001", result[0].funcCode);
        assertTrue(page.isFinishing());
        stopGateway();

        // An empty page URL fails at once with ERR_FAIL, and the page closes itself.
        Activity empty = openPayPage("");
        assertError(ErrorEnum.ERR_FAIL.getCode(), result[0]);
        assertTrue(empty.isFinishing());
    }
}
