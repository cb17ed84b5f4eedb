package app.resources2;

/**
 * Holds layout resource ids, all within 2131493464 to 2131493500. Because the fields are static
 * final ints, callers copy the values at build time.
 */
public final class LayoutIds {
  public static final int fromLoveSpace =  2131493491;

  public static final int videoManagerKey =  2131493483;

  /**
   * itemLayout and detailLayout are the only entries here without a same-named field in the
   * attribute or dimension classes.
   */
  public static final int itemLayout =  2131493466;

  public static final int listener =  2131493490;

  public static final int detailLayout =  2131493464;

  public static final int showLike =  2131493488;

  public static final int cardView =  2131493498;

  public static final int tag =  2131493492;

  public static final int cardBinding =  2131493500;

  public static final int FileUtils2 =  2131493486;

  public static final int isMomentClickable =  2131493489;

  public static final int isSelectMoment =  2131493487;

  public static final int comeFrom =  2131493485;

  public static final int createItemView =  2131493475;

  public static final int context =  2131493482;
}
