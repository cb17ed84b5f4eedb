package app.log9;

/**
 * Empty marker interface with no methods for implementers to provide.
 */
public interface Marker {
}
