/*
 * Builds a javascript: URL that runs several scripts inside one immediately invoked function. The
 * site SDK and bridge scripts come from bundled assets or a file path. They are decrypted with AES
 * using the app key from MonitorGlobals and cached in static fields, so later calls skip the read.
 * The caller's extra script is appended last.
 */
package app.webview2;

import android.content.Context;
import android.text.TextUtils;

import apm.tasks.MonitorGlobals;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JsInjector {

  public static String siteSdkScript = "";
  public static String bridgeScript = "";
  public static String extraScript = "";

  /**
   * If init or doFinal throws, decryptData stays an empty array and an empty string is returned.
   * The key's bytes must be 16, 24 or 32 long, or init fails.
   */
  public static String decrypt(byte[] encryptByte, String decryptKey) {

    String decryptedData = "";
    try {
      byte[] decryptData = new byte[0];
      try {
        // getBytes and new String below both use the platform default charset.
        SecretKeySpec keySpec = new SecretKeySpec(decryptKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        decryptData = cipher.doFinal(encryptByte);
      } catch (Exception ignored) {
      }
      decryptedData = new String(decryptData);
    } catch (Exception ignored) {

    }
    return decryptedData;
  }

  public static String buildInjectScript(Context appContext, String viewPath, String extraScript,
                                         boolean needCache) {
    // An empty field means "not loaded yet", so a failed read or decryption leaves it empty and is
    // retried on the next call.
    if (TextUtils.isEmpty(siteSdkScript)) {
      // With no viewPath, the bundled asset is used; otherwise viewPath is opened as a file system
      // path, not an asset name.
      if (TextUtils.isEmpty(viewPath)) {
        byte[] siteSdkFileData = readAsset(appContext,
                "webview_monitor_js_file/hybrid-rangers-site-sdk.js", true);
        JsInjector.siteSdkScript = decrypt(siteSdkFileData, MonitorGlobals.getAppKey());
      } else {
        byte[] siteSdkFileData = readAsset(appContext, viewPath, false);
        JsInjector.siteSdkScript = decrypt(siteSdkFileData, MonitorGlobals.getAppKey());
      }
    }
    if (TextUtils.isEmpty(bridgeScript)) {
      byte[] bridgeFileData = readAsset(appContext, "webview_monitor_js_file/hybrid_bridge.js",
              true);
      JsInjector.bridgeScript = decrypt(bridgeFileData, MonitorGlobals.getAppKey());
    }
    JsInjector.extraScript = extraScript;
    // Turning null into an empty string keeps the concatenation from inserting the text "null".
    if (extraScript == null) {
      extraScript = "";
    }
    JsInjector.extraScript = extraScript;
    String result = " javascript:(  function(){ " + siteSdkScript + bridgeScript + JsInjector.extraScript + " }  )() ";
    // Only the site SDK and extra script are cleared here; bridgeScript stays cached whatever
    // needCache is.
    if(!needCache){
      siteSdkScript = "";
      JsInjector.extraScript = "";
    }
    return result;
  }

  /**
   * 从 assets 或文件路径读取脚本文件
   */
  public static byte[] readAsset(Context context, String filePath, boolean fromAssets) {
    // Copies in 1024-byte chunks. Any open or read failure returns whatever bytes were already
    // copied, possibly none, and decrypt then yields an empty string.
    byte[] bytes = new byte[1024];
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    InputStream inputStream = null;
    try {
      if (fromAssets) {
        inputStream = context.getAssets().open(filePath);
      } else {
        inputStream = new FileInputStream(filePath);
      }
      int n;
      while ((n = inputStream.read(bytes)) != -1) {
        outputStream.write(bytes, 0, n);
      }
    } catch (Exception ignored) {

    } finally {
      // Closing in finally releases the stream even when reading fails; errors during close are
      // ignored.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (Exception ignored) {
        }
      }
    }
    return outputStream.toByteArray();
  }

}
