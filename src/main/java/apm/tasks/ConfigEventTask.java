/*
 * Runnable that dispatches one service event built from a TaskConfig's name, type, extra params,
 * header and params, plus a separate JSON object given at construction.
 */
package apm.tasks;

import config.TaskConfig;
import dispatch.EventDispatcher;

import org.json.JSONObject;

public class ConfigEventTask implements Runnable {

    public final TaskConfig source;
    public final JSONObject extra;

    public ConfigEventTask(TaskConfig item, JSONObject obj) {
        source = item;
        extra = obj;
    }

    @Override
    public void run() {
        EventDispatcher.getInstance().dispatch(new event.ServiceEvent(source.eventName, source.eventType,null, source.extraParams,
                source.header, extra, source.params));
    }
}
