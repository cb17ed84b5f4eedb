/*
 * Builds a battery temperature event and hands it off for recording. The constructor initializes
 * the battery collector singleton. report() checks the inherited enabled and background flags on
 * the calling thread and captures the top activity, then posts a task that reads temperature,
 * capacity and percentage into a payload, wraps it in a record and logs the event name.
 */
package app.battery;

import android.text.TextUtils;

import monitor.battery.stats.collector.BatteryInfoCollector;

import com.bytedance.apm.core.ActivityLifeObserver;

import events.EventRecord;

import logging.EventLogger;

import org.json.JSONObject;

import sampler.CpuSamplerFactory;

import tasks.AsyncTaskRunner;

public class BatteryReporter extends ConstructorAccessTag {

    public BatteryReporter() {
        BatteryInfoCollector.getInstance().init();
    }

    @Override
    public void report() {
        if (!enabled) return;
        // In the background, report only during a selected moment
        final boolean back = isBack;
        if (back && !isSelectMoment) return;
        // The activity name is read before posting, so the scene reflects the screen at call time
        // rather than when the task runs; a null or empty name becomes the literal string "null".
        String topActivityClassName = ActivityLifeObserver.getInstance().getTopActivityClassName();
        final String scene = TextUtils.isEmpty(topActivityClassName) ? "null" : topActivityClassName;
        AsyncTaskRunner.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                // Any exception while reading values or building the JSON is swallowed, so a
                // failed report adds no record and logs nothing.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("battery_temperature", BatteryInfoCollector.Holder.INSTANCE.batteryTemperature);
                    jsonObject.put("capacity_all", CpuSamplerFactory.getCapacityAll());
                    jsonObject.put("capacity_pct", BatteryInfoCollector.Holder.INSTANCE.capacityPct);

                    JSONObject staticJSON = new JSONObject();
                    staticJSON.put("scene", scene);
                    // Uses the foreground state captured when the report was checked above.
                    staticJSON.put("is_front", !back);

                    EventRecord record = new EventRecord("temperature", "", "", false, jsonObject, staticJSON, null);
                    addRecord(record);
                    EventLogger.log(new String[]{"temperature"});
                } catch (Exception ignored) { }
            }
        });
    }
}
