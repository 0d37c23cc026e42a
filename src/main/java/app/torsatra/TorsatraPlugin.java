/*
 * Bridges a Flutter method channel named "torsatra" to a live-detection activity. A "startAuth"
 * call launches the activity with a random action order and keeps the call's Result. When the
 * activity finishes, onActivityResult answers that Result with the Base64 image, an error code
 * from the result bundle, or a cancellation error. The activity binding, kept through the attach
 * and detach callbacks, supplies the Activity used to launch and to show error toasts, so
 * startAuth needs an attached activity.
 */
package app.torsatra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravelin.ivs.easy.app.LiveDetectActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.InputStream;
import java.util.Random;

/**
 * Flutter plugin on the "torsatra" channel. "startAuth" opens the live-detection screen and answers
 * with its image as Base64 text.
 */
public class TorsatraPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
        PluginRegistry.ActivityResultListener {
  public MethodChannel channel;
  public MethodChannel.Result pendingResult;
  public Context appContext;
  public final String[] permissions = ///权限数组
          new String[] { Manifest.permission.CAMERA };

  /**
   * Tags the live-detection launch so that its reply can be recognised in onActivityResult.
   */
  public final int requestCode = 1;

  /**
   * Turns a digit string into one int per character after removing spaces, e.g. "2 3" gives {2,
   * 3}. Null or empty input gives null, and any other non-digit character makes Integer.parseInt
   * throw.
   */
  public static int[] parseDigits(String digits) {
    if (digits != null && digits.length() > 0) {
      String numbers = digits.replace(" ", "");
      int[] answers = new int[numbers.length()];

      for (int i = 0; i < answers.length; i++) {
        answers[i] = Integer.parseInt(numbers.substring(i, i + 1));
      }

      return answers;
    }

    return null;
  }

  public ActivityPluginBinding activityBinding;
  public Activity getActivity(){
    return this.activityBinding!=null?this.activityBinding.getActivity():null;
  }

  /**
   * Shuffles the digits in place with a Fisher–Yates pass, where each position swaps with a random
   * one at or below it, then keeps the first size digits. Size must not exceed the digit count, or
   * System.arraycopy throws.
   */
  public final StringBuilder buildShuffledDigits(String numbers, int size) {
    int[] answers = parseDigits(numbers);

    Random random = new Random();
    for (int i = answers.length - 1; i >= 0; i--) {
      int changeToIndex = random.nextInt(i + 1);
      int temp = answers[changeToIndex];
      answers[changeToIndex] = answers[i];
      answers[i] = temp;
    }

    int[] exactSize = new int[size];
    System.arraycopy(answers, 0, exactSize, 0, size);

    StringBuilder value = new StringBuilder();
    for (int number : exactSize) {
      value.append(number);
    }

    return value;
  }

  /**
   * Reads an asset into a byte array sized by available(). Returns null if the asset cannot be
   * opened or reports no bytes, and prints the exception instead of throwing.
   */
  public final byte[] readAsset(Context context,String path){
    byte[] bytes=null;
    try (InputStream is= context.getAssets().open(path)) {
      int size=is.available();
      if(size>0)
      {
        bytes=new byte[size];
        is.read(bytes);
        is.close();
      }
    }catch (Exception e)
    {
      e.printStackTrace();
    }
    return bytes;
  }

  public final void launchLiveDetect()
  {
    Intent intent=new Intent(appContext, LiveDetectActivity.class);
    ///动作序列：从2345中随机取两个动作，末尾追加动作1
      StringBuilder s=buildShuffledDigits("2345", 2);
      // For example, a shuffle that yields "53" becomes "531"; two of the four actions are chosen
      // in order, so twelve sequences are possible.
      String ss=s.append("1").toString(); ///ss就是随机顺序
      intent.putExtra("actionList", ss);
    ///设置SDK签名Key
      intent.putExtra("signKey","YOUR_SIGN_KEY");
    // Throws if no activity is attached, because getActivity then returns null; the reply comes
    // back later through onActivityResult.
    getActivity().startActivityForResult(intent, requestCode);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The parameter shadows the field, so this.requestCode is the launch tag.
    if (data == null && requestCode != this.requestCode)
    {
      return false;
    }

    if (requestCode == this.requestCode)
    {
      if (resultCode == Activity.RESULT_OK && data != null)
      {
        // The activity's outcome arrives as a nested bundle: errorCode 0 means success, and
        // liveImage then holds the image bytes.
        Bundle bundle = data.getBundleExtra("result");
        if (bundle != null)
        {
          int errorCode = bundle.getInt("errorCode");
          String errorMessage = bundle.getString("errorMessage");
          if (errorCode == 0)
          {
            byte[]s1=bundle.getByteArray("liveImage");
            // NO_WRAP keeps the Base64 text on one line instead of adding a line break every 76
            // characters.
            String infoString=Base64.encodeToString(s1,Base64.NO_WRAP);
            this.pendingResult.success(infoString);
          }
          else
          {

            Toast.makeText(getActivity(), bundle.getString("errorMessage"), Toast.LENGTH_LONG).show();
            // The numeric code is sent as a string, e.g. 3 becomes "3", together with the bundle's
            // message.
            this.pendingResult.error(String.valueOf(errorCode), errorMessage, null);
          }
          return true;
        }
      }
      // Cancelled, or ended without a result bundle.
      this.pendingResult.error("cancelled", "live detection ended without a result", null);
    }
    return true;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    this.activityBinding = binding;
    // Registering here routes activity results to onActivityResult;
    // onReattachedToActivityForConfigChanges registers again with the new binding.
    this.activityBinding.addActivityResultListener(this);
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "torsatra");
    channel.setMethodCallHandler(this);
    // The launch Intent is built from this application context, so the activity itself is needed
    // only for startActivityForResult and toasts.
    this.appContext=flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onDetachedFromActivity() {
    this.activityBinding = null;
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity();
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      // Answers with "Android " followed by the release string, e.g. "Android 14".
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    }else if(call.method.equals("startAuth")) {
      launchLiveDetect();
      // Each startAuth call replaces the stored Result; it is answered later, once the activity's
      // result is delivered.
      pendingResult=result;
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }
}
