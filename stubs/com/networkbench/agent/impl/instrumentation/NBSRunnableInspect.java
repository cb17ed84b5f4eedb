// Stand-in for the Tingyun (networkbench) APM agent's runnable probe, which the registry does not serve; it records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}
