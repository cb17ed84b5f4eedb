/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package app.perf;

public final class Sentinel {
}
