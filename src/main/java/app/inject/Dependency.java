/*
 * Empty interface used to declare ServiceContainer's policy field.
 */
package app.inject;

public interface Dependency {
}
