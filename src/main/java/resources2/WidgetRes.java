/*
 * Collects int constants for views in one class. The first block, widget001 to widget116, is 116
 * literal numbers with no link to any other field; the rest copy R.id fields, plus a few
 * R.drawable ones, usually under the R field's own name. Some R fields appear twice under
 * different local names, and several names that differ only in spelling style, such as
 * recyclerView and recycler_view, read different R fields. Nothing here holds changing state or
 * runs logic beyond static initialisation.
 */
package resources2;

public final class WidgetRes {
    /**
     * Literal ints make these constant variables: any class that reads one copies the number when
     * it is compiled, so editing a value here reaches that class only after it is rebuilt. Java
     * allows two fields to share a number and nothing here checks for that, so compare a new value
     * against the whole block before adding it.
     */
    public static final int widget001 = 2131300386;
    public static final int widget002 = 2131297082;
    public static final int widget003 = 2131303153;
    public static final int widget004 = 2131299766;
    public static final int widget005 = 2131303183;
    public static final int widget006 = 2131301793;
    public static final int widget007 = 2131298382;
    public static final int widget008 = 2131300360;
    public static final int widget009 = 2131296650;
    public static final int widget010 = 2131301680;
    public static final int widget011 = 2131299769;
    public static final int widget012 = 2131298381;
    public static final int widget013 = 2131301972;
    public static final int widget014 = 2131298556;
    public static final int widget015 = 2131300385;
    public static final int widget016 = 2131301042;
    public static final int widget017 = 2131299871;
    public static final int widget018 = 2131303191;
    public static final int widget019 = 2131299983;
    public static final int widget020 = 2131298385;
    public static final int widget021 = 2131301954;
    public static final int widget022 = 2131298475;
    public static final int widget023 = 2131300753;
    public static final int widget024 = 2131301807;
    public static final int widget025 = 2131299291;
    public static final int widget026 = 2131299109;
    public static final int widget027 = 2131303542;
    public static final int widget028 = 2131296451;
    public static final int widget029 = 2131296386;
    public static final int widget030 = 2131300005;
    public static final int widget031 = 2131302134;
    public static final int widget032 = 2131299052;
    public static final int widget033 = 2131298617;
    public static final int widget034 = 2131300963;
    public static final int widget035 = 2131299144;
    public static final int widget036 = 2131299268;
    public static final int widget037 = 2131301806;
    public static final int widget038 = 2131298814;
    public static final int widget039 = 2131301969;
    public static final int widget040 = 2131298790;
    public static final int widget041 = 2131296593;
    public static final int widget042 = 2131302448;
    public static final int widget043 = 2131302465;
    public static final int widget044 = 2131299107;
    public static final int widget045 = 2131301250;
    public static final int widget046 = 2131302020;
    public static final int widget047 = 2131296385;
    public static final int widget048 = 2131298725;
    public static final int widget049 = 2131296546;
    public static final int widget050 = 2131299256;
    public static final int widget051 = 2131299267;
    public static final int widget052 = 2131301505;
    public static final int widget053 = 2131299389;
    public static final int widget054 = 2131302174;
    public static final int widget055 = 2131301289;
    /**
     * The block is ordered by name, not by value, so neighbouring names carry unrelated numbers;
     * finding a value means searching the whole list rather than scanning near a guessed position.
     */
    public static final int widget056 = 2131299946;
    public static final int widget057 = 2131299231;
    public static final int widget058 = 2131299981;
    public static final int widget059 = 2131300587;
    public static final int widget060 = 2131301662;
    public static final int widget061 = 2131298523;
    public static final int widget062 = 2131296818;
    public static final int widget063 = 2131300905;
    public static final int widget064 = 2131298555;
    public static final int widget065 = 2131300367;
    public static final int widget066 = 2131300622;
    public static final int widget067 = 2131302450;
    public static final int widget068 = 2131301059;
    public static final int widget069 = 2131298244;
    public static final int widget070 = 2131300537;
    public static final int widget071 = 2131302089;
    public static final int widget072 = 2131299019;
    public static final int widget073 = 2131298634;
    public static final int widget074 = 2131298054;
    public static final int widget075 = 2131303441;
    public static final int widget076 = 2131303260;
    public static final int widget077 = 2131298575;
    public static final int widget078 = 2131299335;
    public static final int widget079 = 2131300754;
    public static final int widget080 = 2131296652;
    public static final int widget081 = 2131302469;
    public static final int widget082 = 2131300006;
    public static final int widget083 = 2131301564;
    public static final int widget084 = 2131296844;
    public static final int widget085 = 2131299327;
    public static final int widget086 = 2131299997;
    public static final int widget087 = 2131300201;
    public static final int widget088 = 2131301545;
    public static final int widget089 = 2131297669;
    public static final int widget090 = 2131298071;
    public static final int widget091 = 2131296857;
    public static final int widget092 = 2131302116;
    public static final int widget093 = 2131301794;
    public static final int widget094 = 2131298070;
    public static final int widget095 = 2131296498;
    public static final int widget096 = 2131298797;
    public static final int widget097 = 2131300499;
    public static final int widget098 = 2131296587;
    public static final int widget099 = 2131298053;
    public static final int widget100 = 2131301251;
    public static final int widget101 = 2131301348;
    public static final int widget102 = 2131296545;
    public static final int widget103 = 2131299978;
    public static final int widget104 = 2131296497;
    public static final int widget105 = 2131298972;
    public static final int widget106 = 2131298496;
    public static final int widget107 = 2131298075;
    public static final int widget108 = 2131302493;
    public static final int widget109 = 2131301653;
    public static final int widget110 = 2131296388;
    public static final int widget111 = 2131300735;
    public static final int widget112 = 2131296389;
    public static final int widget113 = 2131297747;
    public static final int widget114 = 2131299392;
    public static final int widget115 = 2131301808;
    public static final int widget116 = 2131299872;
    /**
     * From here fields copy R.id values, by default under the same name as the source field. If
     * R.id.first_layout and its siblings are constant variables these become constants too;
     * otherwise they are read when this class initialises. Renaming or removing a source field in
     * R makes this file fail to compile, which is the signal to update the matching entry here.
     */
    public static final int first_layout = com.fennevik.R.id.first_layout;
    public static final int second_layout = com.fennevik.R.id.second_layout;
    /**
     * Not the same as recycler_view below: the two read different R.id fields, so choose the one
     * whose id matches the view being looked up rather than treating them as interchangeable.
     */
    public static final int recyclerView = com.fennevik.R.id.recyclerView;
    public static final int first_text = com.fennevik.R.id.first_text;
    public static final int first_image = com.fennevik.R.id.first_image;
    public static final int first_state_text = com.fennevik.R.id.first_state_text;
    public static final int second_text = com.fennevik.R.id.second_text;
    public static final int third_text = com.fennevik.R.id.third_text;
    public static final int second_state_text = com.fennevik.R.id.second_state_text;
    public static final int icon_image = com.fennevik.R.id.icon_image;
    public static final int linear_layout = com.fennevik.R.id.linear_layout;
    public static final int loading_view = com.fennevik.R.id.loading_view;
    /**
     * Snake-case counterpart of recyclerView above; the two read separate R.id fields.
     */
    public static final int recycler_view = com.fennevik.R.id.recycler_view;
    /**
     * refresh_layout and refreshLayout further down read separate R.id fields and can hold
     * different values.
     */
    public static final int refresh_layout = com.fennevik.R.id.refresh_layout;
    /**
     * imageView here and image_view further down are separate R.id fields, not aliases of each
     * other.
     */
    public static final int imageView = com.fennevik.R.id.imageView;
    public static final int select_first_text = com.fennevik.R.id.select_first_text;
    public static final int select_second_text = com.fennevik.R.id.select_second_text;
    public static final int collapsing_toolbar = com.fennevik.R.id.collapsing_toolbar;
    public static final int back_image = com.fennevik.R.id.back_image;
    public static final int share_image = com.fennevik.R.id.share_image;
    public static final int search_image = com.fennevik.R.id.search_image;
    public static final int add_image = com.fennevik.R.id.add_image;
    public static final int more_image = com.fennevik.R.id.more_image;
    /**
     * header_layout and headerLayout below read different R.id fields despite the shared meaning
     * of their names.
     */
    public static final int header_layout = com.fennevik.R.id.header_layout;
    public static final int tab_container = com.fennevik.R.id.tab_container;
    public static final int empty_layout = com.fennevik.R.id.empty_layout;
    public static final int state_layout = com.fennevik.R.id.state_layout;
    public static final int bottom_layout = com.fennevik.R.id.bottom_layout;
    public static final int invite_content_layout = com.fennevik.R.id.invite_content_layout;
    /**
     * tab_layout and view_pager here, and tabLayout and viewPager below, come from four separate
     * R.id fields; pick the pair that matches the view in question.
     */
    public static final int tab_layout = com.fennevik.R.id.tab_layout;
    public static final int view_pager = com.fennevik.R.id.view_pager;
    public static final int title_bar = com.fennevik.R.id.title_bar;
    public static final int invite_title_text = com.fennevik.R.id.invite_title_text;
    public static final int subtitle_text = com.fennevik.R.id.subtitle_text;
    public static final int invite_count_text = com.fennevik.R.id.invite_count_text;
    public static final int hint_text = com.fennevik.R.id.hint_text;
    public static final int action_text = com.fennevik.R.id.action_text;
    /**
     * desc_text and descText below are separate R.id fields, as are title_text and titleText.
     */
    public static final int desc_text = com.fennevik.R.id.desc_text;
    public static final int footer_text = com.fennevik.R.id.footer_text;
    public static final int title_text = com.fennevik.R.id.title_text;
    public static final int image_view = com.fennevik.R.id.image_view;
    public static final int tabLayout = com.fennevik.R.id.tabLayout;
    public static final int viewPager = com.fennevik.R.id.viewPager;
    public static final int followedTitle = com.fennevik.R.id.followedTitle;
    public static final int roomTitle = com.fennevik.R.id.roomTitle;
    public static final int empty_text = com.fennevik.R.id.empty_text;
    public static final int empty_image = com.fennevik.R.id.empty_image;
    public static final int list_content_layout = com.fennevik.R.id.list_content_layout;
    public static final int list_recycler_view = com.fennevik.R.id.list_recycler_view;
    public static final int svga_image = com.fennevik.R.id.svga_image;
    public static final int list_title_text = com.fennevik.R.id.list_title_text;
    public static final int text_view = com.fennevik.R.id.text_view;
    /**
     * Camel-case names from here to descText copy R.id fields spelled the same way, distinct from
     * the snake-case fields of similar meaning above.
     */
    public static final int headerLayout = com.fennevik.R.id.headerLayout;
    public static final int refreshLayout = com.fennevik.R.id.refreshLayout;
    public static final int menu_layout = com.fennevik.R.id.menu_layout;
    public static final int confirmButton = com.fennevik.R.id.confirmButton;
    public static final int closeIcon = com.fennevik.R.id.closeIcon;
    public static final int avatarImage = com.fennevik.R.id.avatarImage;
    public static final int badgeImage = com.fennevik.R.id.badgeImage;
    public static final int contentLayout = com.fennevik.R.id.contentLayout;
    public static final int titleText = com.fennevik.R.id.titleText;
    public static final int descText = com.fennevik.R.id.descText;

    /**
     * roomAvatar through roomAction rename snake-case R.id fields, room_avatar to room_action,
     * into camel case; search by the R spelling when tracing them.
     */
    public static final int roomAvatar = com.fennevik.R.id.room_avatar;

    public static final int roomName = com.fennevik.R.id.room_name;

    public static final int roomSubtitle = com.fennevik.R.id.room_subtitle;

    public static final int roomAction = com.fennevik.R.id.room_action;

    /**
     * Back to same-name copies of R.id fields.
     */
    public static final int text_content = com.fennevik.R.id.text_content;

    public static final int image_moment = com.fennevik.R.id.image_moment;

    public static final int image_like = com.fennevik.R.id.image_like;

    public static final int image_multi = com.fennevik.R.id.image_multi;

    public static final int text_time = com.fennevik.R.id.text_time;

    public static final int view_like = com.fennevik.R.id.view_like;

    public static final int cancel_btn = com.fennevik.R.id.cancel_btn;

    /**
     * big_avatar, small_avatar and their _circle variants are four distinct R.id fields.
     */
    public static final int big_avatar = com.fennevik.R.id.big_avatar;

    public static final int small_avatar = com.fennevik.R.id.small_avatar;

    public static final int small_avatar_circle = com.fennevik.R.id.small_avatar_circle;

    public static final int big_avatar_circle = com.fennevik.R.id.big_avatar_circle;

    public static final int recommend_tip_tv = com.fennevik.R.id.recommend_tip_tv;

    public static final int match_btn = com.fennevik.R.id.match_btn;

    /**
     * have_followed_icon and moment_user_follow_shape read R.drawable, so they hold drawable
     * values in a class otherwise made of view ids.
     */
    public static final int have_followed_icon = com.fennevik.R.drawable.have_followed_icon;

    public static final int moment_user_follow_shape = com.fennevik.R.drawable.moment_user_follow_shape;
    /**
     * These six copy R.id fields by name; the six fields that follow hold the same six values
     * again under descriptive names.
     */
    public static final int iv_avatar = com.fennevik.R.id.iv_avatar;
    public static final int tv_nickname = com.fennevik.R.id.tv_nickname;
    public static final int tv_create_time = com.fennevik.R.id.tv_create_time;
    public static final int btn_agree = com.fennevik.R.id.btn_agree;
    public static final int btn_ignore = com.fennevik.R.id.btn_ignore;
    public static final int tv_status = com.fennevik.R.id.tv_status;
    /**
     * Alias of iv_avatar: both read R.id.iv_avatar, so the two fields always hold equal values.
     */
    public static final int avatar = com.fennevik.R.id.iv_avatar;
    public static final int nickname = com.fennevik.R.id.tv_nickname;
    /**
     * applyTime equals tv_create_time, both reading the same R.id field.
     */
    public static final int applyTime = com.fennevik.R.id.tv_create_time;
    /**
     * agreeButton and ignoreButton hold the same values as btn_agree and btn_ignore.
     */
    public static final int agreeButton = com.fennevik.R.id.btn_agree;
    public static final int ignoreButton = com.fennevik.R.id.btn_ignore;
    /**
     * tip holds the same value as tv_status, both reading R.id.tv_status.
     */
    public static final int tip = com.fennevik.R.id.tv_status;
    public static final int container = com.fennevik.R.id.container;
    /**
     * The maybe_know fields and name_text through more_button are same-name copies of R.id fields.
     */
    public static final int maybe_know_back_image = com.fennevik.R.id.maybe_know_back_image;
    public static final int maybe_know_count_text = com.fennevik.R.id.maybe_know_count_text;
    public static final int name_text = com.fennevik.R.id.name_text;
    public static final int follow_button = com.fennevik.R.id.follow_button;
    public static final int time_text = com.fennevik.R.id.time_text;
    public static final int maybe_know_recycler_view = com.fennevik.R.id.maybe_know_recycler_view;
    public static final int more_button = com.fennevik.R.id.more_button;

    // MomentFragmentRecommendBeFriendBindingImpl's views (values from R).
    public static final int second_select_layout = com.fennevik.R.id.second_select_layout;
    /**
     * Same-name R.id copies continue here; first_select_layout and second_select_layout are
     * separate fields.
     */
    public static final int first_select_layout = com.fennevik.R.id.first_select_layout;
    public static final int become_friend_layout = com.fennevik.R.id.become_friend_layout;
    public static final int receive_recommend_layout = com.fennevik.R.id.receive_recommend_layout;
    public static final int first_text_view = com.fennevik.R.id.first_text_view;
    public static final int image_layout = com.fennevik.R.id.image_layout;
    public static final int relative_layout = com.fennevik.R.id.relative_layout;
    public static final int view = com.fennevik.R.id.view;
    public static final int recommend_recycler_view = com.fennevik.R.id.recommend_recycler_view;
    /**
     * iv and iv900 are two separate R.id fields, copied under their R names.
     */
    public static final int iv = com.fennevik.R.id.iv;
    public static final int iv900 = com.fennevik.R.id.iv900;
    public static final int second_text_view = com.fennevik.R.id.second_text_view;
    public static final int wave_text_view = com.fennevik.R.id.wave_text_view;
    /**
     * These three read R.drawable, so they are drawable values rather than view ids.
     */
    public static final int moment_avatar_default = com.fennevik.R.drawable.moment_avatar_default;
    public static final int moment_follow_selected_icon = com.fennevik.R.drawable.moment_follow_selected_icon;
    public static final int moment_mutual_follow_icon = com.fennevik.R.drawable.moment_mutual_follow_icon;
    /**
     * bottomTip through memberAction copy camel-case R.id fields of the same names.
     */
    public static final int bottomTip = com.fennevik.R.id.bottomTip;
    public static final int memberAvatar = com.fennevik.R.id.memberAvatar;
    public static final int memberBadge = com.fennevik.R.id.memberBadge;
    public static final int memberNickname = com.fennevik.R.id.memberNickname;
    public static final int intimacyScore = com.fennevik.R.id.intimacyScore;
    public static final int friendDays = com.fennevik.R.id.friendDays;
    public static final int memberAction = com.fennevik.R.id.memberAction;
}
