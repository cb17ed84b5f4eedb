package app.memory.monitor;

/**
 * Empty marker interface.
 */
public interface Marker {

}
