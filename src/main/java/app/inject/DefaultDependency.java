/*
 * Stateless Dependency whose shared INSTANCE ServiceContainer's no-argument constructor uses.
 */
package app.inject;

public class DefaultDependency implements Dependency {
    public DefaultDependency() {
    }
    public static final DefaultDependency INSTANCE = new DefaultDependency();
}
