/*
 * Contract for a log destination taking tag, message and optional throwable.
 */
package app.log10;

public interface LogSink {
    void log(String tag, String msg, Throwable e);

    void log(String tag, String msg);
}
