/*
 * Runs CPU anomaly detection as a state machine over five supplied DetectorState objects. setup
 * stores the states once and tries to build a sampler, after which restart enters the start state.
 * Every state change goes through applyState, which does nothing unless both enabled and started
 * are true; otherwise it records the new current state and enters it with the session and a
 * background flag. Foreground changes reach the current state only when they differ from the last
 * recorded value. restart and setForeground lock on the detector, while applyState and setup do
 * not.
 */
package app.cpu;

import util.FileUtils2;

import apm.tasks.MonitorGlobals;
import config.ConfigSource;
import debug.DebugConfig;
import foreground.ForegroundProvider;
import sampler.CpuSamplerFactory;
import session.CpuSession;

public class CpuDetector {
    public ForegroundProvider foregroundProvider;
    public boolean enabled = false;
    public boolean started = false;
    public boolean inForeground;
    public CpuSession cpuSession;
    public ConfigSource cpuSampler;
    public DetectorState currentState;

    // STATE
    public DetectorState startState;
    public DetectorState threadState;
    public DetectorState doubleState;
    public DetectorState idleState;
    public DetectorState fallbackState;

    public CpuDetector(ForegroundProvider foregroundProvider) {
        this.foregroundProvider = foregroundProvider;
    }

    /**
     * Returns silently before setup or while disabled, leaving currentState as it was; otherwise
     * the new state becomes current before it is entered, so later foreground changes go to it.
     */
    public final void applyState(DetectorState DetectorState) {
        if (!enabled) return;
        if (!started) return;
        this.currentState = DetectorState;
        // second argument: true when the app is in the background or unknown
        DetectorState.enter(this.cpuSession, foregroundProvider == null || !foregroundProvider.isForeground());
        if (DebugConfig.isDebug()) {
            FileUtils2.log("APM-CPU", "change cpu exception detect state: " + this.currentState);
        }
    }

    /**
     * Before setup, startState is still null, but applyState returns early because started is
     * false, so nothing is dereferenced.
     */
    public synchronized void restart() {
        applyState(startState);
    }

    public void setup(DetectorState startState,
               DetectorState threadState,
               DetectorState doubleState,
               DetectorState idleState,
               DetectorState fallbackState) {
        // Only the first call takes effect; later calls keep the first states and sampler.
        if (started) return;
        this.startState = startState;
        this.threadState = threadState;
        this.doubleState = doubleState;
        this.idleState = idleState;
        this.fallbackState = fallbackState;
        // Any failure while creating the sampler is swallowed, so the detector is still marked
        // started and cpuSampler stays null.
        try {
            this.cpuSampler = CpuSamplerFactory.create(MonitorGlobals.appContext);
        } catch (Throwable e) {
        }
        started = true;
    }

    public synchronized void setForeground(boolean is) {
        // Calls arriving before a state is applied or while disabled are dropped without updating
        // inForeground.
        if (currentState == null || !enabled) {
            return;
        }
        // Repeated values are dropped, so starting from false, the sequence true, true, false
        // notifies the state twice.
        if (this.inForeground == is) {
            return;
        }
        this.inForeground = is;
        currentState.onForegroundChanged(is);
    }
}
