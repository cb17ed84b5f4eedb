/*
 * Runnable that dispatches a FlagEvent carrying the event name, a JSON object and a boolean flag
 * given at construction; it holds no other state.
 */
package apm.tasks;

import dispatch.EventDispatcher;

import org.json.JSONObject;

public class FlagEventTask implements Runnable {

    public final String eventName;
    public final JSONObject pathObj;
    public final boolean flag;

    public FlagEventTask(String eventName, JSONObject pathObj, boolean flag) {
        this.eventName = eventName;
        this.pathObj = pathObj;
        this.flag = flag;
    }


    @Override
    public void run() {
        EventDispatcher.getInstance().dispatch(new event.FlagEvent(eventName, pathObj, flag));
    }
}
