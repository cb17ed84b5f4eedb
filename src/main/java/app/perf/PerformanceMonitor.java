/*
 * Collects a device performance snapshot and judges from a CPU speed whether a process counts as
 * abnormal. The constructor settles the config first, falling back to Config.DEFAULT, and then
 * creates the system-info, thermal, process and sampler helpers, each handed this instance as its
 * ConfigSource. collectInfo fills a PerformanceInfo from those helpers, calling systemInfo.refresh
 * before each of the cpu, memory and process reads, and it caches the board platform in
 * BuildProps.
 */
package app.perf;

import common.BuildProps;
import common.ReflectHelper;

import config.Config;
import config.ConfigSource;

import process.ProcessMonitor;
import sampler.SpeedSampler;
import sysinfo.SystemInfoProvider;
import thermal.ThermalMonitor;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PerformanceMonitor implements ConfigSource {

    public Context appContext;
    public SystemInfoProvider systemInfo;
    public ThermalMonitor thermalMonitor;
    public SpeedSampler sampler;
    public ProcessMonitor processMonitor;
    public Config config;

    public static volatile PerformanceMonitor instance;

    public PerformanceMonitor(Context context, Config config) {
        // Keeps the application context rather than the one passed in, so an Activity given by the
        // caller is not held by this object.
        this.appContext = context.getApplicationContext();
        if (config == null) {
            this.config = Config.DEFAULT;
        } else {
            this.config = config;
        }

        this.systemInfo = new SystemInfoProvider(appContext, this);
        this.thermalMonitor = new ThermalMonitor(appContext, this);
        this.processMonitor = new ProcessMonitor(appContext, this);
        this.sampler = new SpeedSampler(this);
    }

    /**
     * Returns false outside a sample environment and true when the owner's config has no speed
     * settings; otherwise it compares against a fixed 0.0, so 1.5 gives true while -1 or NaN gives
     * false.
     */
    public boolean isAbnormalProcess(float cpuSpeed) {
        boolean sampleResult = sampler.isSampleEnvironment();
        if (!sampleResult) {
            String message = "isAbnormalProcess false, cpuSpeed " + cpuSpeed + ", not sample environment";
            Log.i("watson_assist", message);
            return false;
        }
        // Reaches the config through the sampler's owner cast to PerformanceMonitor, and the cast
        // throws if that owner is some other ConfigSource type.
        PerformanceMonitor owner = (PerformanceMonitor) sampler.owner;
        if (owner.config.speedConfig == null) {
            String message = "isAbnormalProcess true, cpuSpeed " + cpuSpeed + ", configSpeed:null";
            Log.i("watson_assist", message);
            return true;
        }
        float configSpeed = 0.0F;
        if (cpuSpeed >= configSpeed) {
            String message =
                    "isAbnormalProcess true, cpuSpeed " + cpuSpeed + ", configSpeed:" + configSpeed;
            Log.i("watson_assist", message);
            return true;
        }
        return false;
    }

    @Override
    public ConfigSource.PerformanceInfo collectInfo() {
        ConfigSource.PerformanceInfo performanceInfo = new ConfigSource.PerformanceInfo();

        // 平台名称通过反射读取系统属性，读取一次后缓存
        String boardPlatform = BuildProps.boardPlatform;
        // A null cache triggers a read of ro.board.platform through the reflected method. A
        // missing method or any of the three caught failures stores an empty string, which is
        // non-null, so later calls reuse it instead of retrying.
        if (boardPlatform == null) {
            Method getPropertyMethod = ReflectHelper.getPropertyMethod;
            if (getPropertyMethod != null) {
                try {
                    boardPlatform = (String) getPropertyMethod.invoke(null, "ro.board.platform", "");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                }
            } else {
                boardPlatform = "";
            }
            BuildProps.boardPlatform = boardPlatform;
        }
        performanceInfo.boardPlatform = boardPlatform;

        systemInfo.refresh();
        performanceInfo.cpuInfo = systemInfo.cpuInfo;

        systemInfo.refresh();
        performanceInfo.memoryInfo = systemInfo.memoryInfo;

        // 温度状态，低于 Android 10 或无法获取时为 -1
        PowerManager thermalPowerManager;
        int thermalStatus;
        // getCurrentThermalStatus exists only from API 29, so older releases or a missing
        // PowerManager report -1.
        if (Build.VERSION.SDK_INT >= 29 && (thermalPowerManager = thermalMonitor.powerManager) != null) {
            thermalStatus = thermalPowerManager.getCurrentThermalStatus();
        } else {
            thermalStatus = -1;
        }
        performanceInfo.thermalStatus = thermalStatus;

        performanceInfo.powerSaveState = getPowerSaveState();

        systemInfo.refresh();
        performanceInfo.processInfo = systemInfo.processInfo;

        return performanceInfo;
    }

    /**
     * 省电模式
     *
     * @return 0=not power save mode, 1=is power save mode, -1=unknown,
     */
    public int getPowerSaveState() {
        PowerManager powerManager = systemInfo.powerManager;
        // Stays -1 when the system-info helper holds no PowerManager.
        int powerSaveState = -1;
        if (powerManager != null) {
            powerSaveState = powerManager.isPowerSaveMode() ? 1 : 0;
        }
        return powerSaveState;
    }
}
