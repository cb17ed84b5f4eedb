/*
 * Runnable that dispatches received JSON as a PayloadEvent and, when the SDK flag is on, also
 * prints it to the console.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

public class FlutterDataTask implements Runnable {
    public final JSONObject data;

    public FlutterDataTask(JSONObject data) {
        this.data = data;
    }

    @Override
    public void run() {
        EventDispatcher.getInstance().dispatch(new event.PayloadEvent(data));
        // Null data is still dispatched, and the log then shows an empty body.
        if (MonitorGlobals.isSdkEnabled()) {
            Logs.Console.print(new String[]{"Receive:FlutterData \n" + (data != null ? data.toString() : "")});
        }
    }


}
