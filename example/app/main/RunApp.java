/*
 * Runs MainActivity under Robolectric as a command-line harness driven by system properties. It
 * sets an optional location fix and certificate server, starts the activity, runs an optional
 * cashier payment, then dispatches each parsed call to the engine's DartExecutor and prints the
 * reply. The fields main and dart must be set before cashierPay or send run. printNews keeps
 * printedMessages, lastFlags and lastToast current, so each plugin message, window-flag change and
 * toast is printed once. Both wait loops idle the main looper in 20 ms steps and run started
 * activities until a reply arrives or WAIT_MS of wall-clock time passes.
 */
package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.brivivan.qzf.paytypesdk.base.Resp;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import oaid.server.CertServer;
import paygateway.GatewayServer;

/**
 * The start command: boots MainActivity under Robolectric and, in Dart's place, sends the method
 * calls of -Dapp.calls ("channel method {json args}", or "message channel [json]" for a plain
 * message, separated by ';' or new lines), printing each
 * reply and each message the plugins send to Dart. -Dapp.location=lat,lon sets the device's last
 * network fix; -Dapp.certServer=file.pem serves that certificate on 127.0.0.1 and puts its base URL
 * in place of ${certServer} in the calls; -Dapp.pick=uri,uri is what the system document picker
 * returns (nothing: it is cancelled); -Dapp.cashierPay=token makes a merchant's cashier payment on
 * MainActivity against the gateway stand-in (or -Dpaytypesdk.gateway). Activities the app starts for a result are run and their results handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Upper bound in milliseconds on each reply wait and on the final idle, read from -Dapp.wait
     * with a default of 3000.
     */
    private static final long WAIT_MS = Long.getLong("app.wait", 3000);

    private MainActivity main;
    private DartExecutor dart;
    /**
     * Index into dart.messagesToDart of the next message not yet printed; it only grows, so no
     * message is printed twice.
     */
    private int printedMessages;
    /**
     * Compared by identity in printNews, so the same toast object is printed only once.
     */
    private CharSequence lastToast;
    /**
     * Window flags last printed; taken right after setup so the flags the activity starts with are
     * not reported as a change.
     */
    private int lastFlags;

    @Test
    public void run() throws Exception {
        String location = System.getProperty("app.location");
        if (location != null) {
            // Expects "lat,lon", for example "52.5,13.4"; a value without a comma fails at
            // latLon[1].
            String[] latLon = location.split(",");
            // The permissions are granted so the app may read the fix that is set below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(Double.parseDouble(latLon[0].trim()));
            fix.setLongitude(Double.parseDouble(latLon[1].trim()));
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        }
        String calls = System.getProperty("app.calls", "");
        String pem = System.getProperty("app.certServer");
        if (pem != null) {
            String baseUrl = new CertServer(Paths.get(pem)).baseUrl();
            System.out.println("CERT SERVER " + baseUrl);
            // The placeholder is replaced before the calls are split, so it may sit inside JSON
            // arguments.
            calls = calls.replace("${certServer}", baseUrl);
        }
        // setup() takes the activity through create, start, resume and visible, which attaches the
        // plugins before any call is sent.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = main.getFlutterEngine().getDartExecutor();
        lastFlags = main.getWindow().getAttributes().flags;
        System.out.println("APP started: " + main.getClass().getName());
        String token = System.getProperty("app.cashierPay");
        if (token != null) {
            cashierPay(token);
        }
        for (String line : splitCalls(calls)) {
            // At most three parts, so the JSON keeps its spaces: "chan get {\"a\": 1}" gives
            // "chan", "get" and "{\"a\": 1}"; every line needs at least two words.
            String[] parts = line.trim().split("\\s+", 3);
            // With no third part the arguments are null; otherwise JSON objects and arrays become
            // maps and lists.
            Object args = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            if (parts[0].equals("message")) {
                send(parts[1], args);
            } else {
                send(parts[0], new MethodCall(parts[1], args));
            }
        }
        // What the app does after the last call, for as long as a reply is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WAIT_MS));
        printNews();
    }

    /** A merchant's cashier payment on MainActivity, against the gateway stand-in unless one is set. */
    private void cashierPay(String token) throws Exception {
        // The property is set only when it is absent, so an explicit -Dpaytypesdk.gateway is kept.
        if (System.getProperty("paytypesdk.gateway") == null) {
            System.setProperty("paytypesdk.gateway", new GatewayServer().url());
        }
        System.out.println("MERCHANT cashierPay " + token + " at " + System.getProperty("paytypesdk.gateway"));
        // One-element array so the callback lambda can store the response.
        final Resp[] result = new Resp[1];
        PayTypeSdk.getInstance().cashierPay(main, token, resp -> result[0] = resp);
        long end = System.currentTimeMillis() + WAIT_MS;
        // Each round advances the looper by 20 ms, runs any activity the payment started, and
        // sleeps 20 ms of real time so work on other threads can progress.
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedActivities();
            Thread.sleep(20);
        }
        Resp resp = result[0];
        System.out.println("PAY RESULT " + (resp == null ? "none" : resp.status + " funcCode=" + resp.funcCode
                + " errCode=" + resp.errCode + " errMsg=" + resp.errMsg + " exception=" + resp.exceptionMsg));
    }

    private void send(String channel, Object message) throws Exception {
        System.out.println("DART -> " + channel + " " + describeMessage(message));
        // The separate flag is needed because a null reply is a valid answer, printed as
        // notImplemented.
        final Object[] reply = new Object[1];
        final boolean[] replied = new boolean[1];
        dart.dispatchMessageFromDart(channel, message, r -> {
            reply[0] = r;
            replied[0] = true;
        });
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!replied[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedActivities();
            // News is printed inside the loop, so plugin messages appear in the order they happen
            // while the reply is pending.
            printNews();
            Thread.sleep(20);
        }
        // A last idle runs whatever the reply posted before the final news and the reply are
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        printNews();
        System.out.println("REPLY <- " + (replied[0] ? describe(reply[0]) : "no reply"));
    }

    /**
     * Plays Android's part for the activities the app started: runs each one and, when MainActivity
     * started it for a result, hands its result back.
     */
    private void runStartedActivities() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent without a component names no class to build, so it is dropped from the
            // queue.
            if (intent.getComponent() == null) {
                continue;
            }
            // Takes main's next for-result request on each round; it is null when main started
            // nothing for a result.
            ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
            System.out.println("APP starts " + intent.getComponent().getClassName());
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
                Activity activity = controller.get();
                // As Android does, an activity that finishes in onCreate is not resumed.
                if (!activity.isFinishing()) {
                    controller.start().postCreate(null).resume().visible();
                }
                // Runs work posted during startup before checking whether the activity opened the
                // document picker.
                shadowOf(Looper.getMainLooper()).idle();
                answerSystemPicker(activity);
                printNews();
                // A result is handed back only when the activity has finished and main's request
                // has a non-negative request code.
                if (activity.isFinishing() && forResult != null && forResult.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    System.out.println("APP " + type.getSimpleName() + " finished with result " + shadow.getResultCode());
                    shadowOf(main).receiveResult(forResult.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
            } catch (ClassNotFoundException e) {
                System.out.println("APP cannot start " + e.getMessage());
            }
        }
    }

    /** Plays the system document picker: returns the URIs of -Dapp.pick, or cancels without them. */
    private static void answerSystemPicker(Activity activity) {
        // The request comes from the activity just built, not from main.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Any other request is left unanswered.
        if (request == null || !Intent.ACTION_OPEN_DOCUMENT.equals(request.intent.getAction())) {
            return;
        }
        String pick = System.getProperty("app.pick", "");
        System.out.println("SYSTEM PICKER returns " + (pick.isEmpty() ? "cancel" : pick));
        if (pick.isEmpty()) {
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        String[] uris = pick.split(",");
        ClipData clip = ClipData.newRawUri(null, Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        // Lets the activity handle the result before the caller checks whether it finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printNews() {
        // Prints only the messages added since the last call.
        while (printedMessages < dart.messagesToDart.size()) {
            DartExecutor.Message m = dart.messagesToDart.get(printedMessages++);
            System.out.println("PLUGIN -> DART " + m.channel + " " + describeMessage(m.message));
        }
        int flags = main.getWindow().getAttributes().flags;
        // Printed only on a change, so the flags are reported once per change.
        if (flags != lastFlags) {
            lastFlags = flags;
            System.out.println("WINDOW FLAG_SECURE " + ((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0)
                    + ", FLAG_KEEP_SCREEN_ON " + ((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("TOAST " + toast);
        }
    }

    private static String describeMessage(Object message) {
        if (message instanceof MethodCall) {
            // A MethodCall prints as its method name followed by its arguments in JSON.
            return ((MethodCall) message).method + " " + json(((MethodCall) message).arguments);
        }
        return json(message);
    }

    private static String describe(Object reply) {
        // A null reply is printed as notImplemented, because the channel answered without a
        // result.
        if (reply == null) {
            return "notImplemented";
        }
        // The reply must be a List: one element is a success such as [true]; otherwise it is
        // [code, message, details], and a null details is left out.
        List<?> envelope = (List<?>) reply;
        if (envelope.size() == 1) {
            return "success " + json(envelope.get(0));
        }
        return "error " + envelope.get(0) + ": " + envelope.get(1) + (envelope.get(2) == null ? "" : " (" + envelope.get(2) + ")");
    }

    private static String json(Object value) {
        // Strings are quoted because JSONObject.wrap returns them unchanged and they would print
        // bare.
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
    }

    /** JSON objects and arrays become the maps and lists Flutter's codec would give. */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, as the codec would give; numbers, strings and
        // booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    /** Splits on ';' and new lines outside JSON strings. */
    private static List<String> splitCalls(String calls) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < calls.length(); i++) {
            char c = calls.charAt(i);
            // A quote toggles string mode unless a backslash comes right before it, so in "c m
            // {\"t\":\"a;b\"};d e" only the second ';' splits.
            if (c == '"' && (i == 0 || calls.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
            if (!inString && (c == ';' || c == '\n')) {
                // Blank pieces are dropped, so ";;" or a trailing newline add no call.
                if (current.toString().trim().length() > 0) {
                    out.add(current.toString());
                }
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        // The last piece has no separator after it and is added here.
        if (current.toString().trim().length() > 0) {
            out.add(current.toString());
        }
        return out;
    }
}
