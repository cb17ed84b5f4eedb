/*
 * Holds twenty integer literals under fixed names. Nothing here reads R, so each field is a
 * constant variable that javac copies into every class that reads it, and a changed value takes
 * effect there only once those classes are recompiled.
 */
package app.bigpicture;

public final class ResIdsPanel {
  public static final int lhl_k2 = 2131232794;
  public static final int jiao1 = 2131232768;
  public static final int logo = 2131232309;
  public static final int loadingloadingloadingloadingloading_00 = 2131231062;
  public static final int jiao = 2131232766;
  public static final int loadingloadingloadingloadingloading = 2131231061;
  public static final int jia = 2131232764;
  public static final int mo1 = 2131232783;
  public static final int mo = 2131232782;
  public static final int mo2 = 2131232784;
  /**
   * two1 to two3 share names with ResIdsMain fields that read R; qualify with the class name.
   */
  public static final int two1 = 2131232800;
  public static final int mo_f = 2131232793;
  public static final int gold = 2131232762;
  public static final int jia1 = 2131232765;
  public static final int two3 = 2131232802;
  public static final int gu1 = 2131232763;
  public static final int logo4 = 2131232310;
  public static final int four3 = 2131232307;
  public static final int logo3 = 2131232308;
  public static final int two2 = 2131232801;
}
