/*
 * Runnable that dispatches a JsonEvent built from the event name and JSON object it was created
 * with.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

public class JsonEventTask implements Runnable {

    public final String eventName;
    public final JSONObject params;

    public JsonEventTask(String eventName, JSONObject logJson) {
        this.eventName = eventName;
        this.params = logJson;
    }


    @Override
    public void run() {
        EventDispatcher.getInstance().dispatch(new event.JsonEvent(eventName, params));
    }
}
