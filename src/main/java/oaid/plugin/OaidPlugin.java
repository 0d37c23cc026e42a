/*
 * Answers the Flutter method channel "v7lin.github.io/oaid_kit". "setBaseUrl" stores a server
 * address, and "getOaid" downloads a certificate from that address on a one-off background thread.
 * The download posts its outcome back through mainHandler, so getDeviceIds runs on the main
 * thread: it initialises the certificate once, then starts MdidSdkHelper. The reply is a map with
 * "is_supported" and "oaid", sent by the SDK listener or, for the remaining result codes, built
 * from a fresh IdSupplierImpl. onAttachedToEngine must run first, because it sets the context,
 * channel and handler that every later step reads.
 */
package oaid.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OaidPlugin
 */
public class OaidPlugin implements FlutterPlugin, MethodCallHandler {
  public static final String TAG = "OAID";
  public Context context;
  public static final String KEY_CERT_PEM = "com.saylove.wenliao.cert.pem";
  /**
   * Set true only when InitCert succeeds, so a failed attempt is retried on the next request while
   * a success is never repeated.
   */
  public boolean isCertInitialized = false;
  public boolean requesting = false;
  /**
   * Prefix of the download URL. While it is empty or null the URL has no protocol, new URL throws,
   * and getOaid replies with an error.
   */
  public String baseUrl = "";
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  public MethodChannel channel;

  /**
   * Main-looper handler that carries results from the download thread back to the main thread.
   */
  public Handler mainHandler;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "v7lin.github.io/oaid_kit");
    channel.setMethodCallHandler(this);
    context = flutterPluginBinding.getApplicationContext();
    mainHandler = new Handler(Looper.getMainLooper());
    System.loadLibrary("msaoaidsec");
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel.setMethodCallHandler(null);
    channel = null;
    context = null;
    // Discards replies a download thread has posted but that have not run yet.
    mainHandler.removeCallbacksAndMessages(null);
    mainHandler = null;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if ("getOaid".equals(call.method)) {
      requestOaid(result);
    } else if ("setBaseUrl".equals(call.method)) {
      baseUrl = call.argument("baseUrl");
      result.success(null);
    } else {
      result.notImplemented();
    }
  }

  /**
   * 供客户端判断是否返回了有效值
   */
  public void replyWithSupplier(IdSupplier supplier, @NonNull Result result) {
    if (supplier == null) {
      Log.w(TAG, "onSupport: supplier is null");
      return;
    }
    // Uses the same two keys as the listener in getDeviceIds, so the Dart side gets one map shape
    // whichever path replies.
    Map<String, Object> map = new HashMap<>();
    map.put("is_supported", supplier.isSupported());
    map.put("oaid", supplier.getOAID());
    result.success(map);
  }
  /**
   * Reads the value saveCertString writes under "certString", or an empty string if nothing was
   * saved.
   */
  public String loadCertString() {
    SharedPreferences prefs = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
    return prefs.getString("certString", "");
  }

  public void getDeviceIds(String cert, @NonNull Result result) {
    // 验证数字证书，仅需启动时验证一次，缓存结果
    if (!isCertInitialized) {
      Log.w(TAG, "getDeviceIds: cert init");
      try {
        // Any Error thrown here is caught and leaves the flag false, so the next call tries again.
        isCertInitialized = MdidSdkHelper.InitCert(context, cert);
      } catch (Error e) {
        e.printStackTrace();
      }
      if (!isCertInitialized) {
        Log.w(TAG, "getDeviceIds: cert init failed");
      }
    }
    // Stays 0 if InitSdk throws an Error. No branch matches 0, so that case falls to the final
    // else and replies with the fresh supplier.
    int errCode = 0;
    try {
      // For the two codes below that only log, this listener is the sole source of the reply.
      errCode = MdidSdkHelper.InitSdk(context, true, true, false, false, new IIdentifierListener() {
        @Override
        public void onSupport(final IdSupplier supplier) {
          if (supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            result.error("getOaid", "supplier is null", null);
            return;
          }

          Map<String, Object> map = new HashMap<>();
          map.put("is_supported", supplier.isSupported());
          map.put("oaid", supplier.getOAID());
          Log.w(TAG, "====" + "oaid" + supplier.getOAID() + "===");
          result.success(map);
        }
      });
    } catch (Error e) {
      e.printStackTrace();
    }
    IdSupplierImpl supplier = new IdSupplierImpl();
    if (errCode == 1008610) {
      // 获取接口是同步的
      Log.i(TAG, "result ok (sync)");
    } else if (errCode == 1008614) {
      // 获取接口是异步的，结果会在回调中
      Log.i(TAG, "result delay (async)");
    } else if (errCode == 1008611) {
      // 不支持的设备厂商
      Log.w(TAG, "manufacturer not supported");
      replyWithSupplier(supplier, result);
    } else if (errCode == 1008612) {
      // 不支持的手机设备
      Log.w(TAG, "device not supported");
      replyWithSupplier(supplier, result);
    } else if (errCode == 1008613) {
      // 加载配置文件出错
      Log.w(TAG, "failed to load config file");
      replyWithSupplier(supplier, result);
    } else if (errCode == 1008616) {
      // 证书未初始化或校验未通过
      Log.w(TAG, "cert not init or check not pass");
      replyWithSupplier(supplier, result);
    } else if (errCode == 1008615) {
      // sdk调用出错
      Log.w(TAG, "sdk call error");
      replyWithSupplier(supplier, result);
    } else {
      Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
      replyWithSupplier(supplier, result);
    }
  }

  /**
   * Rejoins lines with '\n' whatever their original endings, and returns an empty string if the
   * asset cannot be opened or read.
   */
  public static String loadPemFromAssets(Context context, String fileName) {
    Log.e("OAID", "loadPemFromAssetFile begin");
    try (InputStream is = context.getAssets().open(fileName);
         BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line).append('\n');
      }
      Log.e("OAID", "loadPemFromAssetFile end" + sb.toString());
      return sb.toString();
    } catch (IOException e) {
      Log.e("OAID", "loadPemFromAssetFile failed");
      return "";
    }
  }

  public void saveCertString(String certString) {
    // 获取 SharedPreferences
    SharedPreferences prefs = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    // 保存字符串
    editor.putString("certString", certString);

    // 提交更改
    editor.apply();
  }

  private void onCertReceived(String cert, @NonNull Result result){
    getDeviceIds(cert, result);
  }

  public void requestOaid(@NonNull Result result) {
    // 在后台线程下载证书
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    // Creates a new single-thread executor per request. Calling shutdown right after submit still
    // lets the queued download run and then lets the thread end.
    executorService.submit(() -> {
      fetchCertFromServer(result);
    });
    executorService.shutdown();
  }
  private void fetchCertFromServer(@NonNull Result result) {
    try {
      URL url = new URL(this.baseUrl+"/oaid/getFile?key=123");
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("GET");
      connection.connect();

      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      String line;
      StringBuilder stringBuilder = new StringBuilder();
      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line).append('\n');
      }
      reader.close();
      connection.disconnect();
      String downloadedCert = stringBuilder.toString();
      Log.e(TAG,"Response" + stringBuilder.toString());
      // Assuming the server returns a PEM string
      if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
        // 切换到主线程在onCertReceived方法中进行一些UI相关的操作
        mainHandler.post(() -> onCertReceived(downloadedCert, result));
      } else {
        // A non-200 status becomes a channel error, posted to the main thread like the success
        // path.
        mainHandler.post(() -> result.error("getOaid", "cert download: no HTTP 200 answer", null));
      }

      requesting = false; // 请求完成，重置标志位
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception, such as a malformed URL or a failed connection, becomes a channel error
      // carrying the exception text.
      mainHandler.post(() -> result.error("getOaid", "cert download: " + e, null));
      requesting = false; // 请求失败，重置标志位
    }
  }
}
