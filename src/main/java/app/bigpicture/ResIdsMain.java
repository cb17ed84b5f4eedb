/*
 * Re-exposes view ids from the imported R class as static final int fields of one final class, so
 * other code can write ResIdsMain.x where it would write R.id.x and get the same value. It has no
 * methods and no state of its own, and nothing here depends on call order. The first block keeps
 * no order, while the later blocks are sorted by name as strings.
 */
package app.bigpicture;

import com.fennevik.R;

/**
 * Declared final and with no constructor of its own, so javac adds a public no-argument one; an
 * instance would carry no fields, since every member is static.
 */
public final class ResIdsMain {

  /**
   * Each initializer reads the R.id field of the same name, so the field on the left may be
   * renamed freely but the right-hand side must match the R entry exactly. If that R field is a
   * constant variable, this one is too and javac inlines it into callers; otherwise it is set when
   * ResIdsMain is initialized, on the first read of such a field.
   */
  public static final int vipEntrance = R.id.vipEntrance;
  public static final int android = R.id.android;
  public static final int show_theme_zaocan_1 = R.id.show_theme_zaocan_1;
  public static final int flipPage = R.id.flipPage;
  public static final int show_theme_zaocan_2 = R.id.show_theme_zaocan_2;
  /**
   * No order is kept in this first block: related names such as point_1 and point_2, or logo_1,
   * logo_2 and logo_3, are scattered, so find an entry by name, not by position.
   */
  public static final int point_2 = R.id.point_2;
  public static final int wave = R.id.wave;
  public static final int mask_liner_1 = R.id.mask_liner_1;
  /**
   * Similar names do not mean related values: user_image, user_image_1, user_image_2 and
   * user_image_3 each copy their own R.id entry, and nothing here orders or spaces them.
   */
  public static final int user_image_1 = R.id.user_image_1;
  public static final int chance_tip = R.id.chance_tip;
  public static final int point_1 = R.id.point_1;
  public static final int pageName = R.id.pageName;
  public static final int frame_right_1 = R.id.frame_right_1;
  public static final int layout_title_1 = R.id.layout_title_1;
  public static final int copy_url = R.id.copy_url;
  public static final int user_image_3 = R.id.user_image_3;
  public static final int logo_1 = R.id.logo_1;
  public static final int item_label_3 = R.id.item_label_3;
  public static final int item_thumb_3 = R.id.item_thumb_3;
  public static final int time_count = R.id.time_count;
  public static final int cloud_content = R.id.cloud_content;
  public static final int cloudDate = R.id.cloudDate;
  public static final int swich_btn = R.id.swich_btn;
  public static final int theme_temp_3 = R.id.theme_temp_3;
  public static final int imageViews = R.id.imageViews;
  public static final int cloudTime = R.id.cloudTime;
  public static final int logo_3 = R.id.logo_3;
  public static final int field_message = R.id.field_message;
  public static final int stab = R.id.stab;
  /**
   * mark_content_0 and mark_content_02 further down are separate fields with separate R.id
   * sources; the trailing digits are part of the name, not an index.
   */
  public static final int mark_content_0 = R.id.mark_content_0;
  public static final int loadingloading = R.id.loadingloading;
  /**
   * two1 to two4 here read R, while ResIdsPanel also declares two1, two2 and two3 as integer
   * literals, so static imports of both classes clash on those names and a caller must name the
   * class to pick one.
   */
  public static final int two4 = R.id.two4;
  public static final int work_tips_1 = R.id.work_tips_1;
  public static final int access_txt = R.id.access_txt;
  public static final int accessstr_txt = R.id.accessstr_txt;
  public static final int loading_source_1 = R.id.loading_source_1;
  public static final int swipeLayout = R.id.swipeLayout;
  public static final int lishimianyang = R.id.lishimianyang;
  public static final int scroll_down = R.id.scroll_down;
  public static final int logo_2 = R.id.logo_2;
  public static final int list_mini_game = R.id.list_mini_game;
  public static final int text_copyright = R.id.text_copyright;
  public static final int custom_setting_main_item_content = R.id.custom_setting_main_item_content;
  public static final int status_show = R.id.status_show;
  public static final int header_tag = R.id.header_tag;
  public static final int field_nickname = R.id.field_nickname;
  public static final int sign_in = R.id.sign_in;
  public static final int sign_in_text_1 = R.id.sign_in_text_1;
  public static final int currentMark = R.id.currentMark;
  public static final int ip_msg = R.id.ip_msg;
  public static final int click_tip = R.id.click_tip;
  public static final int subject = R.id.subject;
  public static final int total_day = R.id.total_day;
  /**
   * sign, sign_in and sign_in_text_1 are unrelated as far as this class goes: each copies its own
   * R.id entry, and removing one leaves the others intact.
   */
  public static final int sign = R.id.sign;
  public static final int header_nickname = R.id.header_nickname;
  public static final int log_out_2 = R.id.log_out_2;
  public static final int def_s_t_copy_button = R.id.def_s_t_copy_button;
  public static final int adtaskLayout = R.id.adtaskLayout;
  public static final int notekeep_message_sending_icon = R.id.notekeep_message_sending_icon;
  public static final int header_ip = R.id.header_ip;
  public static final int cloudName = R.id.cloudName;
  public static final int progress_wheel = R.id.progress_wheel;
  public static final int tab_one_1 = R.id.tab_one_1;
  public static final int logo_name = R.id.logo_name;
  public static final int status_bar_icon = R.id.status_bar_icon;
  public static final int tag = R.id.tag;
  public static final int sub_ad_mit_container = R.id.sub_ad_mit_container;
  public static final int cloudHistory = R.id.cloudHistory;
  public static final int mores_more_startup_app_layout = R.id.mores_more_startup_app_layout;
  public static final int login = R.id.login;
  public static final int save_txt = R.id.save_txt;
  public static final int effect_hor = R.id.effect_hor;
  public static final int title_no = R.id.title_no;
  public static final int credit_8 = R.id.credit_8;
  public static final int adLogLayout = R.id.adLogLayout;
  public static final int studyId = R.id.studyId;
  public static final int datas_container = R.id.datas_container;
  public static final int list_pic_gif = R.id.list_pic_gif;
  public static final int clock = R.id.clock;
  public static final int two3 = R.id.two3;
  public static final int cloudName2 = R.id.cloudName2;
  public static final int item_label_2 = R.id.item_label_2;
  public static final int info_from_weibo = R.id.info_from_weibo;
  public static final int copyright_modify_time = R.id.copyright_modify_time;
  public static final int work_tips_class = R.id.work_tips_class;
  public static final int brush_web_opt_gridView = R.id.brush_web_opt_gridView;
  public static final int item_label_1 = R.id.item_label_1;
  public static final int workdetail_dive_into_card = R.id.workdetail_dive_into_card;
  public static final int tab_history = R.id.tab_history;
  public static final int atlas = R.id.atlas;
  public static final int setting_ruoli = R.id.setting_ruoli;
  public static final int follow_tap = R.id.follow_tap;
  public static final int two1 = R.id.two1;
  public static final int flip = R.id.flip;
  public static final int two2 = R.id.two2;
  public static final int setting_package = R.id.setting_package;
  public static final int item_icon_1 = R.id.item_icon_1;
  public static final int user_visit_count = R.id.user_visit_count;
  public static final int tips = R.id.tips;
  public static final int one1 = R.id.one1;
  public static final int mainTab = R.id.mainTab;
  public static final int indicator_view = R.id.indicator_view;
  public static final int caudLast = R.id.caudLast;
  public static final int gv_filter = R.id.gv_filter;
  public static final int avater = R.id.avater;
  public static final int item_label_4 = R.id.item_label_4;
  public static final int save = R.id.save;
  public static final int user_image_2 = R.id.user_image_2;
  public static final int music_play_showlrc = R.id.music_play_showlrc;
  public static final int tab_history_1 = R.id.tab_history_1;
  public static final int caudG = R.id.caudG;
  public static final int tell = R.id.tell;
  public static final int user_image = R.id.user_image;
  public static final int girl_photo_like = R.id.girl_photo_like;
  public static final int xwan_float_call_service = R.id.xwan_float_call_service;
  public static final int number_image = R.id.number_image;
  public static final int report = R.id.report;
  public static final int girl_photo_dislike = R.id.girl_photo_dislike;
  public static final int cloudNo = R.id.cloudNo;
  /**
   * item_thumb and item_thumb_3 each copy their own R.id entry; this class has no item_thumb_1 or
   * item_thumb_2, so a reference to either fails at compile time rather than at run time.
   */
  public static final int item_thumb = R.id.item_thumb;
  public static final int pf_photo_layout_3 = R.id.pf_photo_layout_3;
  public static final int cloudSourceGuardian = R.id.cloudSourceGuardian;
  /**
   * tab_history, tab_history_1 and tab_history_2 are three distinct entries; the unsuffixed one
   * does not stand for either numbered one.
   */
  public static final int tab_history_2 = R.id.tab_history_2;
  public static final int cloudArriveHis = R.id.cloudArriveHis;
  public static final int refresh = R.id.refresh;
  public static final int inform_layout_1 = R.id.inform_layout_1;
  public static final int immdLayout = R.id.immdLayout;
  public static final int statusbar_icon = R.id.statusbar_icon;
  public static final int guards = R.id.guards;
  public static final int cloudLike = R.id.cloudLike;
  public static final int webBottomBar = R.id.webBottomBar;
  public static final int video_control_last = R.id.video_control_last;
  public static final int ll_option_back = R.id.ll_option_back;
  public static final int mark_content_02 = R.id.mark_content_02;
  public static final int pf_photo_layout_2 = R.id.pf_photo_layout_2;
  public static final int new_resource = R.id.new_resource;
  public static final int address_txt = R.id.address_txt;
  public static final int card_like_layout = R.id.card_like_layout;
  public static final int ll_filter = R.id.ll_filter;
  public static final int search = R.id.search;
  public static final int loading_state_full1 = R.id.loading_state_full1;
  public static final int workContent = R.id.workContent;
  public static final int loader_progress = R.id.loader_progress;
  /**
   * Last entry of the unordered block; the resId groups below follow a sorted layout instead.
   */
  public static final int cloud_thumb_up_txt = R.id.cloud_thumb_up_txt;

    // Ids the bindings of the member screens read (values from R).
    public static final int resId101 = R.id.resId101;
    /**
     * Worked order for this block: resId143 is followed by resId2, and resId34 by resId8, because
     * names compare character by character rather than by the number in them.
     */
    public static final int resId106 = R.id.resId106;
    public static final int resId112 = R.id.resId112;
    public static final int resId121 = R.id.resId121;
    public static final int resId132 = R.id.resId132;
    public static final int resId133 = R.id.resId133;
    public static final int resId142 = R.id.resId142;
    public static final int resId143 = R.id.resId143;
    /**
     * The suffix does not give the value: resId2 holds whatever R.id.resId2 holds, not 2, and
     * suffixes are sparse, so resId1 and resId4 do not exist here.
     */
    public static final int resId2 = R.id.resId2;
    public static final int resId22 = R.id.resId22;
    public static final int resId26 = R.id.resId26;
    public static final int resId27 = R.id.resId27;
    public static final int resId29 = R.id.resId29;
    public static final int resId34 = R.id.resId34;
    public static final int resId8 = R.id.resId8;
    public static final int resId90 = R.id.resId90;
    public static final int resId94 = R.id.resId94;

    // Ids the bindings of the member screens read (values from R).
    public static final int containerLayout = R.id.containerLayout;
    /**
     * containerLayout through refreshLayout sort ahead of resId100 by plain string order ("ref"
     * before "res"), so together with the resId names they form one sorted run; ageText after
     * resId99 starts a second, alphabetical one.
     */
    public static final int loadingView = R.id.loadingView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    /**
     * No resId suffix appears in both resId blocks: resId101 lives in the block above while
     * resId100 and resId102 are here, so the two blocks split one set of names and repeat none.
     */
    public static final int resId100 = R.id.resId100;
    public static final int resId102 = R.id.resId102;
    public static final int resId103 = R.id.resId103;
    public static final int resId104 = R.id.resId104;
    public static final int resId107 = R.id.resId107;
    public static final int resId109 = R.id.resId109;
    /**
     * Worked string order: resId109 comes before resId11 because at the seventh character '0' is
     * less than '1', and resId11 comes before resId110 because it is a prefix of it.
     */
    public static final int resId11 = R.id.resId11;
    public static final int resId110 = R.id.resId110;
    public static final int resId114 = R.id.resId114;
    public static final int resId115 = R.id.resId115;
    public static final int resId117 = R.id.resId117;
    public static final int resId118 = R.id.resId118;
    public static final int resId12 = R.id.resId12;
    public static final int resId122 = R.id.resId122;
    public static final int resId123 = R.id.resId123;
    public static final int resId125 = R.id.resId125;
    public static final int resId129 = R.id.resId129;
    public static final int resId13 = R.id.resId13;
    public static final int resId131 = R.id.resId131;
    public static final int resId134 = R.id.resId134;
    public static final int resId135 = R.id.resId135;
    public static final int resId136 = R.id.resId136;
    public static final int resId137 = R.id.resId137;
    public static final int resId138 = R.id.resId138;
    public static final int resId14 = R.id.resId14;
    public static final int resId140 = R.id.resId140;
    public static final int resId141 = R.id.resId141;
    public static final int resId15 = R.id.resId15;
    public static final int resId17 = R.id.resId17;
    public static final int resId18 = R.id.resId18;
    public static final int resId21 = R.id.resId21;
    public static final int resId23 = R.id.resId23;
    public static final int resId24 = R.id.resId24;
    public static final int resId25 = R.id.resId25;
    /**
     * resId3 sits after resId25 and before resId30 for the same reason: '3' is greater than '2',
     * and resId3 is a prefix of resId30.
     */
    public static final int resId3 = R.id.resId3;
    public static final int resId30 = R.id.resId30;
    public static final int resId31 = R.id.resId31;
    public static final int resId36 = R.id.resId36;
    public static final int resId41 = R.id.resId41;
    public static final int resId42 = R.id.resId42;
    public static final int resId43 = R.id.resId43;
    public static final int resId44 = R.id.resId44;
    public static final int resId48 = R.id.resId48;
    public static final int resId5 = R.id.resId5;
    public static final int resId53 = R.id.resId53;
    public static final int resId54 = R.id.resId54;
    public static final int resId55 = R.id.resId55;
    public static final int resId56 = R.id.resId56;
    public static final int resId58 = R.id.resId58;
    public static final int resId59 = R.id.resId59;
    public static final int resId6 = R.id.resId6;
    public static final int resId62 = R.id.resId62;
    public static final int resId63 = R.id.resId63;
    public static final int resId65 = R.id.resId65;
    public static final int resId66 = R.id.resId66;
    public static final int resId69 = R.id.resId69;
    public static final int resId7 = R.id.resId7;
    public static final int resId71 = R.id.resId71;
    public static final int resId73 = R.id.resId73;
    public static final int resId77 = R.id.resId77;
    public static final int resId78 = R.id.resId78;
    public static final int resId80 = R.id.resId80;
    public static final int resId82 = R.id.resId82;
    public static final int resId83 = R.id.resId83;
    public static final int resId84 = R.id.resId84;
    public static final int resId85 = R.id.resId85;
    public static final int resId86 = R.id.resId86;
    public static final int resId87 = R.id.resId87;
    public static final int resId88 = R.id.resId88;
    public static final int resId95 = R.id.resId95;
    /**
     * Last of the sorted resId run; the next field restarts the order at ageText.
     */
    public static final int resId99 = R.id.resId99;
    /**
     * ageText through weightText run in alphabetical order and, like every field here, copy the
     * same-named R.id entry, so adding a field needs the matching id in R or this line fails to
     * compile.
     */
    public static final int ageText = R.id.ageText;
    public static final int avatarImage = R.id.avatarImage;
    public static final int backImage = R.id.backImage;
    public static final int cityText = R.id.cityText;
    public static final int constellationText = R.id.constellationText;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int divider = R.id.divider;
    public static final int educationText = R.id.educationText;
    public static final int emotionText = R.id.emotionText;
    public static final int followText = R.id.followText;
    public static final int genderText = R.id.genderText;
    public static final int heightText = R.id.heightText;
    public static final int hobbyText = R.id.hobbyText;
    public static final int hometownText = R.id.hometownText;
    public static final int idText = R.id.idText;
    public static final int incomeText = R.id.incomeText;
    public static final int jobText = R.id.jobText;
    public static final int marriageText = R.id.marriageText;
    public static final int moreImage = R.id.moreImage;
    public static final int nameText = R.id.nameText;
    public static final int photoList = R.id.photoList;
    public static final int signText = R.id.signText;
    public static final int stateLayout = R.id.stateLayout;
    public static final int tagLayout = R.id.tagLayout;
    /**
     * weightText closes the class; there is no static block or method, so reading any field has no
     * side effect beyond class initialization.
     */
    public static final int weightText = R.id.weightText;
}
