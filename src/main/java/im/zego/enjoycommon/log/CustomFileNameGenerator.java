/*
 * Names xlog files after the calendar day of the log entry, in yyyy-MM-dd form plus ".txt", so
 * each day's entries go to their own file.
 */
package im.zego.enjoycommon.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

public class CustomFileNameGenerator implements FileNameGenerator {
  /**
   * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance.
   */
  ThreadLocal<SimpleDateFormat> mLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
      public SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      }
    };
  
  public String generateFileName(int logSize, long timestamp) {
    SimpleDateFormat dateFormat = this.mLocalDateFormat.get();
    // Reset on every call so names follow the device's current default time zone.
    dateFormat.setTimeZone(TimeZone.getDefault());
    return dateFormat.format(new Date(timestamp)) + ".txt";
  }
  
  /**
   * Returning true makes the printer ask for a name again on each write, so a new file begins when
   * the day changes.
   */
  public boolean isFileNameChangeable() {
    return true;
  }
}
