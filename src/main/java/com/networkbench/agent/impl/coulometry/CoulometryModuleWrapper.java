/*
 * Collects battery-usage data for an agent module through one shared instance. On API 21 and
 * above, initModule builds the battery and abnormal metrics and a harvester, registers four event
 * trackers in the EventManager, and swaps the cached location, wake-lock and alarm binders for
 * proxies so that calls to those services reach the trackers. Each harvest calls getModuleData,
 * which returns abnormal data and, when metrics are enabled, formatted battery metrics at most
 * about once per interval. setApplicationBackgrounded sets a flag that the next getModuleData call
 * reads and then clears.
 */
package com.networkbench.agent.impl.coulometry;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import com.networkbench.agent.impl.common.AgentLog;
import com.networkbench.agent.impl.common.ModuleConfig;
import com.networkbench.agent.impl.coulometry.event.AlarmEvent;
import com.networkbench.agent.impl.coulometry.event.CoulometryEvent;
import com.networkbench.agent.impl.coulometry.event.CoulometryHarvester;
import com.networkbench.agent.impl.coulometry.event.EventManager;
import com.networkbench.agent.impl.coulometry.event.LocationEvent;
import com.networkbench.agent.impl.coulometry.event.NetworkTrafficEvent;
import com.networkbench.agent.impl.coulometry.event.WakeLockEvent;
import com.networkbench.agent.impl.coulometry.hook.BinderInvocationHandler;
import com.networkbench.agent.impl.coulometry.hook.ReplaceService;
import com.networkbench.agent.impl.coulometry.metrics.abnormal.AbnormalMetric;
import com.networkbench.agent.impl.coulometry.metrics.battery.BatteryMetric;
import com.networkbench.agent.impl.harvest.model.config.BaseHarvestConfig;
import com.networkbench.agent.impl.harvest.model.config.HarvestConfig;
import com.networkbench.agent.impl.module.AgentModule;
import com.networkbench.agent.impl.util.AgentConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class CoulometryModuleWrapper implements AgentModule {
    /**
     * Created with the object, so clearCount and getEvent find it before initModule runs;
     * initModule registers events under "network.traffic", "Location", "WakeLock" and "Alarm".
     */
    public volatile EventManager eventManager = new EventManager();
    public BatteryMetric batteryMetrics;
    public AbnormalMetric abnormalMetrics;
    public HarvestConfig harvestConfig;

    public CoulometryHarvester harvester;
    /**
     * Set in initModule and after each battery harvest; getModuleData measures the harvest gate
     * from it.
     */
    private long lastHarvestTime;
    /**
     * Also passed to BatteryMetric. The gate in getModuleData is (300 - 5) * 1000 = 295000 ms, so
     * a call 296 s after the last harvest already collects.
     */
    private int harvestIntervalSeconds = 300;

    private static CoulometryModuleWrapper instance;
    // 用于标记应用程序是否在后台
    private boolean applicationBackgrounded = false;

    /**
     * Reached only through getInstance.
     */
    private CoulometryModuleWrapper() {
    }

    // 替换managerService
    private void hookManager(ReplaceService locationReplaceService, ReplaceService wakeLackReplaceService, ReplaceService alarmReplaceService) {
        // If the class, method or field lookup fails, the error is logged and no service is
        // hooked; hookService catches its own errors, so one failed service does not stop the
        // others.
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String.class);
            Field cacheField = serviceManagerClass.getDeclaredField("sCache");
            cacheField.setAccessible(true);

            hookService(serviceManagerClass, getServiceMethod, cacheField, locationReplaceService); //location
            hookService(serviceManagerClass, getServiceMethod, cacheField, wakeLackReplaceService); // wakeLock
            hookService(serviceManagerClass, getServiceMethod, cacheField, alarmReplaceService); // alarm

        } catch (Throwable e) {
            AgentLog.debug("CoulometryModuleWrapper hookManager error:" + e.getMessage());
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized CoulometryModuleWrapper getInstance() {
        if (instance == null) {
            instance = new CoulometryModuleWrapper();
        }

        return instance;
    }

    public void clearCount() {
        if (eventManager != null) {
            eventManager.clearCount();
        }
    }


    public synchronized CoulometryEvent getEvent(String key) {
        if (eventManager == null) {
            AgentLog.debug("CoulometryModuleWrapper getEvent eventManager is null");
        }
        return eventManager.getEvent(key);
    }

    @Override
    public String getModuleData() {
        String otelMetricData = "";

        // Both metrics are assigned only in initModule after the SDK check, so before init or
        // below Lollipop this returns an empty string.
        if (abnormalMetrics == null || batteryMetrics == null) {
            AgentLog.debug("CoulometryModuleWrapper not initModule !");
            return otelMetricData;
        }

        // Runs before any formatting, with the background flag from setApplicationBackgrounded.
        processForgetData(applicationBackgrounded);


        String abnormalData = "";
        // With metrics disabled, every call returns only abnormal data and lastHarvestTime is left
        // unchanged.
        if (!AgentConfig.getInstance().getCoulometryConfig().isMetricEnabled()) {
            abnormalData = getAbnormalData();
        } else {
            // Example: last harvest at 0 ms and a call at 200000 ms gives 200000 < 295000. In the
            // foreground only abnormal data is returned. When backgrounded, execution falls
            // through and battery data is harvested early.
            if ((System.currentTimeMillis() - lastHarvestTime) < (harvestIntervalSeconds - 5) * 1000) {
                AgentLog.debug("CoulometryModuleWrapper get otelMetricData  interval is not enough");
                AgentLog.debug("applicationBackgrounded :" + applicationBackgrounded);
                if (!applicationBackgrounded) {
                    abnormalData = getAbnormalData();
                    AgentLog.debug("CoulometryModuleWrapper getModuleData  otelMetricData: abnormalData:" + abnormalData);
                    return otelMetricData + abnormalData;
                }
            }
            abnormalData = getAbnormalData();
            // Collect, aggregate, format, then clear the event counts and reset the metric, so
            // each count is reported once.
            harvester.getReader().collect(batteryMetrics);
            batteryMetrics.getAggregator().aggregate();
            otelMetricData = batteryMetrics.formatInfo();
            clearCount();
            batteryMetrics.reset();
            lastHarvestTime = System.currentTimeMillis();
        }
        AgentLog.debug("CoulometryModuleWrapper getModuleData  otelMetricData:" + otelMetricData + " abnormalData:" + abnormalData);
        // The flag is consumed by each full call; the early foreground return above leaves it
        // false already.
        applicationBackgrounded = false;

        return otelMetricData + abnormalData;
    }

    @Override
    public String getModuleName() {
        return "nbs_module_coulometry";
    }

    @Override
    public void harvestRestart() {
        if (harvester != null) {
            harvester.restart();
        }
    }


    @Override
    public void harvestStop() {
        // harvester is created only in initModule, so this does nothing until the module has been
        // initialized.
        if (harvester != null) {
            harvester.stop();
        }
    }

    @Override
    public void initModule(Context context, ModuleConfig moduleConfig, BaseHarvestConfig listener, int harvesterInterval) {
        try {
            // Returning here leaves harvester and both metrics null, so harvestRestart,
            // harvestStop and getModuleData do nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            AgentLog.debug("CoulometryModuleWrapper initModule");
            this.lastHarvestTime = System.currentTimeMillis();

            this.harvestConfig = (HarvestConfig) listener;

            this.batteryMetrics = new BatteryMetric("batteryMetrics", this.harvestIntervalSeconds);
            // Uses the agent's harvest interval rather than harvestIntervalSeconds.
            this.abnormalMetrics = new AbnormalMetric("batteryAbnormal", (int) AgentConfig.getInstance().getHarvestInterval());

            this.harvester = new CoulometryHarvester(true);

            eventManager.register("network.traffic", new NetworkTrafficEvent());

            //hook
            LocationEvent location = new LocationEvent(this.abnormalMetrics, this.harvestConfig);
            WakeLockEvent wakeLock = new WakeLockEvent(this.abnormalMetrics, this.harvestConfig);
            AlarmEvent mAlarm = new AlarmEvent(this.abnormalMetrics, this.harvestConfig);

            // Each event supplies the ReplaceService its proxy forwards to. Hooking happens before
            // registration, while the exceptions inside hookManager are caught there.
            this.hookManager(location.getReplaceService(), wakeLock.getReplaceService(), mAlarm.getReplaceService());

            eventManager.register("Location", location);
            eventManager.register("WakeLock", wakeLock);
            eventManager.register("Alarm", mAlarm);

        } catch (Throwable iexc) {

        }

    }

    public void processForgetData(boolean applicationBackgrounded) {
        // Forgotten data is processed when either abnormal or metric collection is enabled.
        boolean needResetAbnormal = AgentConfig.getInstance().getCoulometryConfig().isAbnormalEnabled()
                || AgentConfig.getInstance().getCoulometryConfig().isMetricEnabled();
        if (needResetAbnormal && eventManager != null) {
            eventManager.processForgetData(applicationBackgrounded);
        }
    }


    public void setApplicationBackgrounded(boolean backgrounded) {
        applicationBackgrounded = backgrounded;
    }

    private void hookService(Class<?> serviceManagerClass, Method getServiceMethod, Field cacheField, ReplaceService service) {
        try {
            // Fetches the real binder by the service's name and wraps it in a dynamic IBinder
            // proxy. The handler holds both the original binder and the ReplaceService.
            IBinder locationBinder = (IBinder) getServiceMethod.invoke(null, service.getServiceName());
            IBinder locationBinderProxy = (IBinder) Proxy.newProxyInstance(serviceManagerClass.getClassLoader(), new Class<?>[]{IBinder.class},
                    new BinderInvocationHandler(locationBinder, service));

            cacheField.setAccessible(true);
            // Replacing the entry in ServiceManager's static sCache map makes later lookups that
            // read the cache get the proxy instead of the real binder.
            Map<String, IBinder> cache = (Map<String, IBinder>) cacheField.get(null);
            cache.put(service.getServiceName(), locationBinderProxy);

        } catch (Throwable e) {
            AgentLog.debug("CoulometryModuleWrapper extracted error:" + e.getMessage());
        }

    }

    private String getAbnormalData() {
        String abnormalData = "";

        if (AgentConfig.getInstance().getCoulometryConfig().isAbnormalEnabled()) {
            // Formatting is followed by reset and clear, so each abnormal record appears in one
            // harvest only.
            abnormalData = abnormalMetrics.formatInfo();
            abnormalMetrics.reset();
            abnormalMetrics.clear();
        }

        return abnormalData;
    }

}
