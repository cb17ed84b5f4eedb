/*
 * Holds two literal int ids, commonId and storageId, under names also used in the other classes.
 */
package app.generated;

public final class ThemeResourceIds {
  public static final int commonId = 2131886933;

  public static final int storageId = 2131886681;
}
