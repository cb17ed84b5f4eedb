// Stand-in for the Tingyun (networkbench) APM agent's click hooks, which the registry does not serve; they record nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(Object view) {
    }

    public static void onClickEventExit() {
    }
}
