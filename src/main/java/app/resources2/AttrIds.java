package app.resources2;

/**
 * Holds attribute resource ids. All values fall between 2130772024 and 2130772053; a name may also
 * appear in the other id classes with a different number, so always pick the class that matches
 * the resource kind.
 */
public final class AttrIds {
  public static final int headerBinding =  2130772045;

  public static final int fromLoveSpace =  2130772040;

  public static final int videoManagerKey =  2130772032;

  public static final int itemStyle =  2130772025;

  public static final int listener =  2130772039;

  /**
   * themeAttr and itemStyle are the only names here with no counterpart in DimenIds, IdIds or
   * LayoutIds.
   */
  public static final int themeAttr =  2130772024;

  public static final int showLike =  2130772036;

  public static final int cardView =  2130772042;

  public static final int getListener =  2130772053;

  public static final int callDeleteMoment =  2130772049;

  public static final int tag =  2130772041;

  public static final int cardBinding =  2130772043;

  public static final int pendingDelete =  2130772046;

  public static final int getCardBinding =  2130772051;

  public static final int footerBinding =  2130772044;

  public static final int callShowDeleteConfirm =  2130772050;

  public static final int FileUtils2 =  2130772034;

  public static final int isMomentClickable =  2130772038;

  public static final int praiseCount =  2130772048;

  public static final int isSelectMoment =  2130772035;

  public static final int comeFrom =  2130772033;

  public static final int getFooterBinding =  2130772052;

  public static final int createItemView =  2130772028;

  public static final int context =  2130772031;

  public static final int position =  2130772047;
}
