/*
 * Runnable that dispatches one service event of type 0 from a name and three JSON objects given at
 * construction.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

public class PayloadEventTask implements Runnable {

    public final String eventName;
    public final JSONObject header;
    public final JSONObject params;
    public final JSONObject extra;

    public PayloadEventTask(String evName, JSONObject headerObj, JSONObject pathObj, JSONObject extraObj) {
        eventName = evName;
        header = headerObj;
        params = pathObj;
        extra = extraObj;
    }

    @Override
    public void run() {
        // The third slot is null, and header, params and extra follow in order, unlike
        // DefaultEventTask, which fills the third slot.
        EventDispatcher.getInstance().dispatch(new event.ServiceEvent(eventName, 0, null,
                header, params, extra));
    }
}
