/*
 * Holds int ids: literals under names shared with the other classes, then fields pointing at
 * string entries of another class. Several names here are aliases that read the same source
 * string, so changing one source affects every alias of it.
 */
package app.generated;

public final class StyleResourceIds {
  public static final int headerBinding = 2131821848;

  public static final int fromLoveSpace = 2131821701;

  public static final int videoManagerKey = 2131821670;

  public static final int commonId = 2131821665;

  public static final int listener = 2131821700;

  public static final int storageId = 2131821473;

  public static final int showLike = 2131821675;

  public static final int cardView = 2131821720;

  public static final int tag = 2131821719;

  public static final int cardBinding = 2131821723;

  public static final int footerBinding = 2131821847;

  public static final int FileUtils2 = 2131821672;

  public static final int isMomentClickable = 2131821699;

  public static final int isSelectMoment = 2131821674;

  public static final int comeFrom = 2131821671;

  public static final int createItemView = 2131821667;

  public static final int context = 2131821669;

  /**
   * permissionSettingsHint and locationPermissionHint both read permission_denied_open_setting, so
   * they always hold the same value.
   */
  public static final int permissionSettingsHint = com.fennevik.R.string.permission_denied_open_setting;

  public static final int location_failed = com.fennevik.R.string.location_failed;

  public static final int open_album_toast = com.fennevik.R.string.open_album_toast;

  public static final int open_camera_toast = com.fennevik.R.string.open_camera_toast;

  /**
   * moment_location_failed reads the same entry as location_failed, and location_permission_hint
   * the same as moment_location_permission_hint. Pointing one alias at a new entry does not move
   * its twin.
   */
  public static final int moment_location_failed = com.fennevik.R.string.location_failed;

  public static final int moment_location_permission_hint = com.fennevik.R.string.moment_location_permission_hint;

  public static final int resourceString626 = com.fennevik.R.string.moment_toast_network_timeout;

  public static final int resourceString627 = com.fennevik.R.string.moment_toast_network_break;

  /**
   * emptyHint equals resourceString626 (the network timeout entry) and errorHint equals
   * resourceString627 (the network break entry), so either name of a pair yields the same id.
   */
  public static final int emptyHint = com.fennevik.R.string.moment_toast_network_timeout;

  public static final int errorHint = com.fennevik.R.string.moment_toast_network_break;

  public static final int friendsLimitToast = com.fennevik.R.string.moment_publish_friends_limit;

  public static final int moment_publish_topic_join_count = com.fennevik.R.string.moment_publish_topic_join_count;

  public static final int toast_compressing_image = com.fennevik.R.string.toast_compressing_image;

  public static final int menu_select_images = com.fennevik.R.string.menu_select_images;

  public static final int menu_select_videos = com.fennevik.R.string.menu_select_videos;

  public static final int toast_select_image = com.fennevik.R.string.toast_select_image;

  public static final int location_permission_hint = com.fennevik.R.string.moment_location_permission_hint;

  /** The sticker page's permission toast: the settings hint for a named permission. */
  public static final int locationPermissionHint = com.fennevik.R.string.permission_denied_open_setting;
}
