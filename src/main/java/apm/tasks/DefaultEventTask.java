/*
 * Runnable that dispatches one service event with its type fixed at 0.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

/**
 * Dispatches a service event of type 0.
 */
public class DefaultEventTask implements Runnable{

    public final String eventName;
    public final JSONObject extraParams;
    public final JSONObject params;

    /**
     * The argument named path is stored as params, and extras is stored as extraParams.
     */
    public DefaultEventTask(String eventName, JSONObject path, JSONObject extras) {
        this.eventName = eventName;
        this.params = path;
        this.extraParams = extras;
    }

    @Override
    public void run() {
        // params goes in the third slot and extraParams in the last, with the two middle slots
        // null.
        EventDispatcher.getInstance().dispatch(new event.ServiceEvent(eventName, 0, params, null, null, extraParams));
    }
}
