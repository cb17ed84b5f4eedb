/*
 * Holds one volatile static instance reference, so threads see the latest value written to it.
 */
package memory.cache;

public class SharedInstance {

    public static volatile SharedInstance instance;
}
