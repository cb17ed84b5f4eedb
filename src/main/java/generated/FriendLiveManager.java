/*
 * Copies view ids out of com.fennevik.R.id into public static int fields, one field per id, each
 * named exactly like the id it copies. Callers read the ids through this class rather than through
 * R. Every value is taken from R, so a field and the R entry of the same name always hold the same
 * int.
 */
package generated;

/** View ids of the publish screens' stickers, emoticon and type layouts, as their bindings look them up. */
public final class FriendLiveManager {
  /**
   * The fields only copy R entries, so renaming or removing an id in the layouts means changing
   * the matching field here as well, or the class stops compiling.
   */
  public static final int card_view = com.fennevik.R.id.card_view;

  public static final int click = com.fennevik.R.id.click;

  public static final int edit_text = com.fennevik.R.id.edit_text;

  public static final int emoticon_keyboard_manager = com.fennevik.R.id.emoticon_keyboard_manager;

  public static final int emoticon_layout_manager = com.fennevik.R.id.emoticon_layout_manager;

  public static final int emoticon_manager_line = com.fennevik.R.id.emoticon_manager_line;

  public static final int emoticon_type_layout = com.fennevik.R.id.emoticon_type_layout;

  public static final int icon_public_icon_close = com.fennevik.R.id.icon_public_icon_close;

  /**
   * These and the ll_ and sl_ fields below form two parallel sets of three: iv_, ll_ and sl_ for
   * no_data, and the same three prefixes for no_downloaded_data.
   */
  public static final int iv_no_data = com.fennevik.R.id.iv_no_data;

  public static final int iv_no_downloaded_data = com.fennevik.R.id.iv_no_downloaded_data;

  /**
   * iv_search_icon, iv_search_text and the later iv_search are three separate R entries and carry
   * three different ids, not aliases of one id.
   */
  public static final int iv_search_icon = com.fennevik.R.id.iv_search_icon;

  public static final int iv_search_text = com.fennevik.R.id.iv_search_text;

  public static final int label_recycler_view = com.fennevik.R.id.label_recycler_view;

  public static final int ll_no_data = com.fennevik.R.id.ll_no_data;

  public static final int ll_no_downloaded_data = com.fennevik.R.id.ll_no_downloaded_data;

  public static final int recycler_types = com.fennevik.R.id.recycler_types;

  public static final int sl_no_data = com.fennevik.R.id.sl_no_data;

  public static final int sl_no_downloaded_data = com.fennevik.R.id.sl_no_downloaded_data;

  public static final int text2 = com.fennevik.R.id.text2;

  public static final int text3 = com.fennevik.R.id.text3;

  public static final int ui_kit_loading_view = com.fennevik.R.id.ui_kit_loading_view;

  public static final int view_pager_emoticon = com.fennevik.R.id.view_pager_emoticon;

  public static final int view_pager_emoticon_label = com.fennevik.R.id.view_pager_emoticon_label;

  public static final int view_pager_emoticon_label_title = com.fennevik.R.id.view_pager_emoticon_label_title;

  public static final int view_pager_emoticon_size = com.fennevik.R.id.view_pager_emoticon_size;

  public static final int view_pager_emoticon_types = com.fennevik.R.id.view_pager_emoticon_types;

  public static final int vp = com.fennevik.R.id.vp;

  /**
   * The names from here on are generic (divider, recycler_view, view_pager). Any layout in the app
   * that uses one of these names gets the same int, because R gives one id per name.
   */
  public static final int bottom_container = com.fennevik.R.id.bottom_container;

  public static final int divider = com.fennevik.R.id.divider;

  public static final int iv_delete = com.fennevik.R.id.iv_delete;

  public static final int recycler_view = com.fennevik.R.id.recycler_view;

  public static final int type_recycler_view = com.fennevik.R.id.type_recycler_view;

  public static final int view_pager = com.fennevik.R.id.view_pager;

  public static final int iv_search = com.fennevik.R.id.iv_search;

  /**
   * empty_layout and loading_layout are separate ids from state_layout and state_layout_list
   * below, so a lookup with one of them will not find a view tagged with another.
   */
  public static final int empty_layout = com.fennevik.R.id.empty_layout;

  public static final int loading_layout = com.fennevik.R.id.loading_layout;

  public static final int sticker_container = com.fennevik.R.id.sticker_container;

  public static final int iv_close = com.fennevik.R.id.iv_close;

  public static final int iv_clear = com.fennevik.R.id.iv_clear;

  public static final int state_layout_list = com.fennevik.R.id.state_layout_list;

  public static final int state_layout = com.fennevik.R.id.state_layout;

  public static final int iv_cover = com.fennevik.R.id.iv_cover;

  public static final int count_text = com.fennevik.R.id.count_text;

  /**
   * CardViewIds and GuideViewIds also read R.id.title_text, so all three title_text fields hold
   * the same value.
   */
  public static final int title_text = com.fennevik.R.id.title_text;

  public static final int labels_layout = com.fennevik.R.id.labels_layout;

  /**
   * Holds the same value as CardViewIds.loading_view, since both read R.id.loading_view.
   */
  public static final int loading_view = com.fennevik.R.id.loading_view;
}
