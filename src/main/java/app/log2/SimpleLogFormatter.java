/*
 * Joins the raw timestamp, the level's name, the tag and the message with | separators, without
 * padding or escaping.
 */
package app.log2;

import com.elvishew.xlog.LogLevel;

public class SimpleLogFormatter implements LogRecordFormatter {
    @Override
    public CharSequence formatRecord(long timestamp, int level, String tag, String message) {
        return Long.toString(timestamp) + "|" + LogLevel.getLevelName(level) + "|" + tag + "|" + message;
    }
}
