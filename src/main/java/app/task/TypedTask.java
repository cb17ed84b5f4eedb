/*
 * No-op Runnable carrying a type string; TaskScheduler2.execute sends type log to its worker pool.
 */
package app.task;

public class TypedTask implements Runnable {
    public static String TYPE_BIZ = "business";
    public static String TYPE_LOG = "log";
    public String type;

    public TypedTask(String type) {
        this.type = type;
    }

    @Override
    public void run() {

    }

    public String getRunnableType() {
        return type;
    }
}
