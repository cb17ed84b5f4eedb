/*
 * Holds this module's binding id table, in which the catch-all id _all, value 0, is the only
 * entry.
 */
package im.zego.goenjoy;

public class BR {
  public static final int _all = 0;
}
