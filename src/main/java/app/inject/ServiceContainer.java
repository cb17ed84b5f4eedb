/*
 * Holds three final collaborators: a new ZeroConstants store, a Dependency policy and a
 * DelayedTaskRunner sink. The no-argument constructor delegates with DefaultDependency.INSTANCE
 * and a new DateUtils2.
 */
package app.inject;

import app.config.AppConfigProvider;
import app.tasks.DelayedTaskRunner;
import app.util.DateUtils2;

public class ServiceContainer implements AppConfigProvider {
    public final Contract store = new ZeroConstants();
    public final Dependency policy;
    public final DelayedTaskRunner sink;
    public ServiceContainer() {
        this(DefaultDependency.INSTANCE, new DateUtils2());
    }
    /**
     * Arguments are stored as given; null is not rejected here.
     */
    public ServiceContainer(final Dependency _policy, final DelayedTaskRunner _sink) {
        this.policy = _policy;
        this.sink = _sink;
    }
}
