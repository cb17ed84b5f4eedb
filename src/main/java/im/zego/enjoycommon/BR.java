/*
 * Data binding variable ids for this module; only _all, with id 0.
 */
package im.zego.enjoycommon;

public class BR {
  public static final int _all = 0;
}
