/*
 * Contract for turning one log record's fields into display text.
 */
package app.log2;

public interface LogRecordFormatter {
    CharSequence formatRecord(long timestamp, int level, String tag, String message);
}
