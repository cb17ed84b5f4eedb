package im.zego.enjoycommon.log;

import app.log2.DefaultLogFormat;

import android.app.Application;
import android.util.Log;

import logconfig.AppConfigProvider;

import logging.ArgsPair;
import logging.DownloadManager2;

import im.zego.enjoycommon.util.ZegoGoUtil;

import java.io.File;

import logfile.ConstructorAccessTag;

import retention.FileDownloader;

public class ZegoAppLog {
  private static final String APP_XLOG_FORMAT = "%s, %s";
  
  private static boolean hasInited;
  
  /**
   * Calls made before init are dropped without error; the d and v levels never echo to logcat.
   */
  public static void d(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    DownloadManager2.debug(String.format("%s, %s", new Object[] { tag, safeFormatMsgArgs(content, msgArgs) }));
  }
  
  /**
   * Errors go both to the file log and to logcat, with the tag prefixed "KTV-".
   */
  public static void e(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    DownloadManager2.error(String.format("%s, %s", new Object[] { tag, content }));
    Log.e("KTV-" + tag, content);
  }
  
  public static void i(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    DownloadManager2.info(String.format("%s, %s", new Object[] { tag, content }));
    Log.i("KTV-" + tag, content);
  }
  
  public static void init(Application application) {
    // Logs are stored in a "zegologs" folder under the app's storage files path.
    String path = ZegoGoUtil.getStorageFilesPath(application) + File.separator + "zegologs";
    // Log files older than three days are removed
    DownloadManager2.init(new ArgsPair.Builder()
        
        .build(), new ConstructorAccessTag.RedirectResolver(path)
        
        .setFileNameGenerator(new CustomFileNameGenerator())
        .setConfigProvider(new AppConfigProvider())
        .setFileDownloader(new FileDownloader(259200000L))
        .setLogFormat(new DefaultLogFormat())
        .build());
    // Set last, so no call writes to the log before it is configured.
    hasInited = true;
  }
  
  /**
   * Formatting only happens when arguments are given. A bad pattern or mismatched arguments fall
   * back to the raw content instead of throwing.
   */
  private static String safeFormatMsgArgs(String content, Object... msgArgs) {
    try {
      if (msgArgs != null && msgArgs.length != 0)
        return String.format(content, msgArgs); 
    } catch (Exception exception) {
      return content;
    } 
    return content;
  }
  
  public static void v(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    DownloadManager2.verbose(String.format("%s, %s", new Object[] { tag, safeFormatMsgArgs(content, msgArgs) }));
  }
  
  public static void w(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    DownloadManager2.warn(String.format("%s, %s", new Object[] { tag, content }));
    Log.w("KTV-" + tag, content);
  }
}
