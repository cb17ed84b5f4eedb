/*
 * Lazily created singleton that reports whether network monitoring is on. It reads the APM Insight
 * init config only after other code sets it and marks the manager initialized.
 */
package apm.tasks;

import com.bytedance.apm.insight.ApmInsightInitConfig;

import org.json.JSONObject;

import settings.SettingsListener;
import settings.SettingsManager;

/**
 * Holds the APM Insight init config and reports whether network monitoring is enabled.
 */
public class ApmInsightManager {

    public static volatile ApmInsightManager instance;
    public ApmInsightInitConfig initConfig;
    public boolean initialized;

    /**
     * Double-checked creation locks on SettingsManager's class object, not this class. The
     * volatile field makes the finished instance visible to other threads.
     */
    public static ApmInsightManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new ApmInsightManager();
                }
            }
        }
        return instance;
    }

    public ApmInsightManager() {
        SettingsManager.getInstance().addListener(new SettingsListener() {
            @Override
            public void onSettingsChanged(JSONObject config, boolean changed) {
                // Nothing to do on settings updates.
            }
        });
    }

    /**
     * Returns false until initialized is true and initConfig is set, so calls made before setup
     * report monitoring as off.
     */
    public boolean isNetMonitorEnabled() {
        if (initialized && initConfig != null) {
            return initConfig.enableNetMonitor();
        }
        return false;
    }







}
