/*
 * Runnable that dispatches one service event whose name, type and two JSON objects are set at
 * construction.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

/**
 * Dispatches a service event.
 */
public class ServiceEventTask implements Runnable{

    public final String eventName;
    public final JSONObject extraParams;

    public final int eventType;
    public final JSONObject params;

    /**
     * The path argument is stored as params, and extras is stored as extraParams.
     */
    public ServiceEventTask(String eventName, int type, JSONObject path, JSONObject extras) {
        this.eventName = eventName;
        this.eventType = type;
        this.params = path;
        this.extraParams = extras;
    }

    @Override
    public void run() {
        // Uses the same argument layout as DefaultEventTask, but with the caller's eventType in
        // place of 0.
        EventDispatcher.getInstance().dispatch(new event.ServiceEvent(eventName, eventType, params, null, null, extraParams));
    }
}
