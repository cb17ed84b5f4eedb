/*
 * Holds one literal style id, appTheme, with no R lookup.
 */
package app.resources2;

public final class StyleIds {
  public static final int appTheme =  2131821259;
}
