/*
 * Static logging front end that writes "tag, message" lines through XLog to daily files in a
 * zegologs folder under the app's storage path. The e, i and w methods also echo to Logcat under a
 * "KTV-" prefixed tag, while d and v write only through XLog. Every method returns silently until
 * init has run once. Message arguments are applied with String.format, and if formatting throws,
 * the raw content is logged instead.
 */
package im.zego.enjoycommon.log;

import app.log2.DefaultLogFormat;

import android.app.Application;
import android.util.Log;

import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;

import im.zego.enjoycommon.util.ZegoGoUtil;

import java.io.File;

import com.elvishew.xlog.printer.file.FilePrinter;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

public class ZegoAppLog {
  private static final String APP_XLOG_FORMAT = "%s, %s";
  
  /**
   * Set only by init; until then each log method returns without logging.
   */
  private static boolean hasInited;
  
  public static void d(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    XLog.d(String.format("%s, %s", new Object[] { tag, safeFormatMsgArgs(content, msgArgs) }));
  }
  
  public static void e(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    XLog.e(String.format("%s, %s", new Object[] { tag, content }));
    Log.e("KTV-" + tag, content);
  }
  
  public static void i(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    XLog.i(String.format("%s, %s", new Object[] { tag, content }));
    Log.i("KTV-" + tag, content);
  }
  
  /**
   * Call once, early, with the Application; it fixes the file location and the printer settings.
   */
  public static void init(Application application) {
    String path = ZegoGoUtil.getStorageFilesPath(application) + File.separator + "zegologs";
    // Log files older than three days are removed
    XLog.init(new LogConfiguration.Builder()
        
        .build(), new FilePrinter.Builder(path)
        
        .fileNameGenerator(new CustomFileNameGenerator())
        .backupStrategy(new NeverBackupStrategy())
        .cleanStrategy(new FileLastModifiedCleanStrategy(259200000L))
        .flattener(new DefaultLogFormat())
        .build());
    // Set after XLog.init so no log call reaches XLog before it is configured.
    hasInited = true;
  }
  
  /**
   * With no arguments the content is returned unchanged, so a literal '%' is never parsed; ("%d
   * items", 3) gives "3 items", while ("%d", "x") throws IllegalFormatConversionException and "%d"
   * is returned as is.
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
    XLog.v(String.format("%s, %s", new Object[] { tag, safeFormatMsgArgs(content, msgArgs) }));
  }
  
  public static void w(String tag, String content, Object... msgArgs) {
    if (!hasInited)
      return; 
    content = safeFormatMsgArgs(content, msgArgs);
    XLog.w(String.format("%s, %s", new Object[] { tag, content }));
    Log.w("KTV-" + tag, content);
  }
}
