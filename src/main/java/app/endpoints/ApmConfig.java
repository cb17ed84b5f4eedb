package app.endpoints;

/**
 * Holds a mutable static suffix string that any class can reassign.
 */
public class ApmConfig {
    public static String suffix = ".apm";
}
