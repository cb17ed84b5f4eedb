/*
 * Resolves data binding classes for this module's layouts through two tables that must stay in
 * step. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small private code, and
 * getDataBinder switches on that code after checking the root view's tag. InnerLayoutIdLookup
 * turns a tag string back into the R.layout id for getLayoutId. A layout becomes bindable only
 * with a lookup entry, a case in the single-view switch and a tag entry; lacking any of these,
 * getDataBinder returns null or getLayoutId returns 0. Tags have the form layout/<name>_0, and
 * each call builds a new binding rather than reusing one.
 */
package com.fennevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideTalnoroBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2BindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2PhoneBindingImpl;
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaBindingImpl;
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyHintBindingImpl;
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyProtocolUpdateBindingImpl;
import com.cydanix.member.visitors.databinding.FragmentMemberRecentVisitorsBindingImpl;
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewLoadingBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data binding mapper: resolves the data binding layouts built into the app (the
 * login screens, the uikit loading view, the recent-visitors screen and the member profile).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes for getDataBinder's switch. They need only be distinct and above zero, because
   * SparseIntArray.get returns 0 for a layout never put, and 0 means not handled here. Order and
   * gaps carry no meaning.
   */
  private static final int LAYOUT_LOGINDIALOGPRIVACYHINT = 1;
  private static final int LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE = 2;
  private static final int LAYOUT_LOGINFRAGMENTCAPTCHA = 3;
  private static final int LAYOUT_LOGINFRAGMENTGUIDE = 4;
  private static final int LAYOUT_LOGINFRAGMENTGUIDETALNORO = 5;
  private static final int LAYOUT_LOGINFRAGMENTGUIDEV2 = 6;
  private static final int LAYOUT_LOGINFRAGMENTGUIDEV2PHONE = 7;
  private static final int LAYOUT_UIKITVIEWLOADING = 8;
  private static final int LAYOUT_FRAGMENTMEMBERRECENTVISITORS = 9;
  private static final int LAYOUT_FRAGMENTMEMBERINFOTT = 10;
  private static final int LAYOUT_LAYOUTDIALOG = 11;
  private static final int LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY = 12;
  private static final int LAYOUT_UIKITVIEWTITLEBAR = 13;
  private static final int LAYOUT_MOMENTFRAGMENTDETAIL = 14;
  private static final int LAYOUT_FRAGMENTMEMBERMINETT = 15;
  private static final int LAYOUT_UIKITFRAGMENTTEXTHINT = 16;
  private static final int LAYOUT_FRAGMENTBLACKLIST = 17;
  private static final int LAYOUT_DIALOGHANDHOLDRECEIVE = 18;
  private static final int LAYOUT_DIALOGLAYOUTHANDHOLD = 19;
  private static final int LAYOUT_DIALOGUPLOADINGCARDITEM = 20;
  private static final int LAYOUT_FRAGMENTFACILITATERELATION = 21;
  private static final int LAYOUT_FRAGMENTMEMBERINFO = 22;
  private static final int LAYOUT_FRAGMENTMEMBERINFONOCLICK = 23;
  private static final int LAYOUT_FRAGMENTMEMBERSETTING = 24;
  private static final int LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION = 25;
  private static final int LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING = 26;
  private static final int LAYOUT_FRAGMENTTOURISTMAIN = 27;
  private static final int LAYOUT_FRAGMENTTOURISTMEMBERSETTING = 28;
  private static final int LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY = 29;
  private static final int LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG = 30;
  private static final int LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG = 31;
  private static final int LAYOUT_UPDATEDIALOGAPPUPDATE = 32;
  private static final int LAYOUT_LAYOUTITEM = 33;
  private static final int LAYOUT_LAYOUTMAIN = 34;
  private static final int LAYOUT_LAYOUTLIST = 35;
  private static final int LAYOUT_MOMENTFRAGMENTMAYBEKNOW = 36;
  private static final int LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK = 37;

  /**
   * These codes are looked up exactly like the ones above; the blank lines group nothing for the
   * code.
   */
  private static final int LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND = 38;
  private static final int LAYOUT_AUTHAPIACTIVITYAUTHSTART = 39;
  private static final int LAYOUT_AUTHAPIFRAGMENTAUTHINPUT = 40;
  private static final int LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND = 41;
  private static final int LAYOUT_UIKITCOMPONENTMEDIACROP = 42;
  private static final int LAYOUT_UIKITCOMPONENTMEDIAPREVIEW = 43;
  private static final int LAYOUT_FRAGMENTSHOTPUBLISH = 44;
  private static final int LAYOUT_YDPHOTOALBUMFRAGMENT = 45;
  private static final int LAYOUT_YDPHOTOALBUMCATEGORY = 46;
  private static final int LAYOUT_ICARDLAYOUTFRAGMENTCREATE = 47;
  private static final int LAYOUT_ICARDLAYOUTFRAGMENTUSE = 48;
  private static final int LAYOUT_ACTIVITYUPLOADINGCARD = 49;
  private static final int LAYOUT_ACTIVITYUPLOADINGCARDCAMERA = 50;

  private static final int LAYOUT_FRAGMENTMAIN = 51;

  private static final int LAYOUT_DIALOGQUALITYUSERGIFT = 52;
  private static final int LAYOUT_CORECOMMONTOAST = 53;
  private static final int LAYOUT_FRAGMENTTAKESHOT = 54;

  /**
   * Codes 70 and 71 sit apart from the 1 to 54 run. Since the switch matches codes one by one,
   * never by range, the gap changes nothing.
   */
  private static final int LAYOUT_MOMENTFRAGMENTPREVIEW = 70;
  private static final int LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST = 71;

  /**
   * Codes 80 to 83 follow the same rule. A new layout may take any unused positive value, for
   * example 84.
   */
  private static final int LAYOUT_ACTIVITYPERMISSION = 80;
  private static final int LAYOUT_UIKITACTIVITYFACEBEAUTY = 81;
  private static final int LAYOUT_UIKITCOMPONENTMEDIASELECTOR = 82;
  private static final int LAYOUT_RESID4 = 83;
  private static final int LAYOUT_WIDGETDIALOGUPDATEGUIDE = 126;

  // The masked-ball room's layouts
  private static final int LAYOUT_LIVEMASKCHATFRAGMENT = 2401;
  /**
   * No constant takes 2408, and the switch has no case for it.
   */
  private static final int LAYOUT_LIVEMASKITEMCHAT = 2402;
  private static final int LAYOUT_LIVEMASKITEMMIC = 2403;
  private static final int LAYOUT_LIVEMASKITEMMICAVATAR = 2404;
  private static final int LAYOUT_LIVEMASKMICFRAGMENT = 2405;
  private static final int LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT = 2406;
  private static final int LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS = 2407;
  private static final int LAYOUT_LIVEVIEWINPUTEDIT = 2409;
  private static final int LAYOUT_DALTAVIAVIEWCUSTOMAVATAR = 2410;
  private static final int LAYOUT_DALTAVIAVIEWCUSTOMTEXT = 2411;

  // The voice-room dialogs
  private static final int LAYOUT_DIALOGHANDHOLDREJECT = 4801;
  // The moment screens that nothing opens
  private static final int LAYOUT_LAYOUTDYNAMICCOMMENTEMOJIN = 4701;
  // The masked-ball pages' layouts
  private static final int LAYOUT_DIALOGLIVEMASKPUBLISH = 4901;
  /**
   * 4701 is declared between 4801 and 4901 above; where a constant is declared has no effect on
   * lookup.
   */
  private static final int LAYOUT_FRAGMENTMICRECORDMANAGER = 4902;
  private static final int LAYOUT_FRAGMENTAPPLYMICMANAGER = 4903;
  private static final int LAYOUT_FRAGMENTROLEMANAGER = 4904;
  private static final int LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS = 4905;
  private static final int LAYOUT_LIVEMASKDIALOGEDITNOTICE = 4906;
  private static final int LAYOUT_GIFTITEMVIEWPIECEPACKET = 4907;
  // The chat's AI reply page
  private static final int LAYOUT_FRAGMENTCONVETRSATIONAIREPLY = 9101;

  /**
   * Maps R.layout ids to the codes above. 53 is only the starting capacity: the static block puts
   * 81 entries and the array grows to hold them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Filled once during class initialisation, so the lookup is complete before any getDataBinder
    // call reads it. Putting the same layout id twice would keep only the later code; no id
    // repeats here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.layout_dynamic_comment_emojin, LAYOUT_LAYOUTDYNAMICCOMMENTEMOJIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_dialog_privacy_hint, LAYOUT_LOGINDIALOGPRIVACYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.widget_dialog_update_guide, LAYOUT_WIDGETDIALOGUPDATEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_dialog_privacy_protocol_update, LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_captcha, LAYOUT_LOGINFRAGMENTCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide, LAYOUT_LOGINFRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_talnoro, LAYOUT_LOGINFRAGMENTGUIDETALNORO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_v2, LAYOUT_LOGINFRAGMENTGUIDEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_v2_phone, LAYOUT_LOGINFRAGMENTGUIDEV2PHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_view_loading, LAYOUT_UIKITVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_recent_visitors, LAYOUT_FRAGMENTMEMBERRECENTVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_info_tt, LAYOUT_FRAGMENTMEMBERINFOTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_setting_privacy, LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_view_title_bar, LAYOUT_UIKITVIEWTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.moment_fragment_detail, LAYOUT_MOMENTFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.moment_fragment_maybe_know, LAYOUT_MOMENTFRAGMENTMAYBEKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.moment_fragment_recommend_be_friend, LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.auth_api_fragment_auth_input_unbind, LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.auth_api_fragment_auth_input, LAYOUT_AUTHAPIFRAGMENTAUTHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.auth_api_activity_auth_start, LAYOUT_AUTHAPIACTIVITYAUTHSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_mine_tt, LAYOUT_FRAGMENTMEMBERMINETT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_fragment_text_hint, LAYOUT_UIKITFRAGMENTTEXTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_hand_hold_receive, LAYOUT_DIALOGHANDHOLDRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_layout_hand_hold, LAYOUT_DIALOGLAYOUTHANDHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_uploading_card_item, LAYOUT_DIALOGUPLOADINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_facilitate_relation, LAYOUT_FRAGMENTFACILITATERELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_info, LAYOUT_FRAGMENTMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_info_noclick, LAYOUT_FRAGMENTMEMBERINFONOCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_setting, LAYOUT_FRAGMENTMEMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_setting_notification, LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_system_permission_setting, LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_tourist_main, LAYOUT_FRAGMENTTOURISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_tourist_member_setting, LAYOUT_FRAGMENTTOURISTMEMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_tourist_member_setting_privacy, LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.public_live_baojun_help_dialog, LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.public_live_baojun_relive_dialog, LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.update_dialog_app_update, LAYOUT_UPDATEDIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.layout_item, LAYOUT_LAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.layout_main, LAYOUT_LAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.layout_list, LAYOUT_LAYOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_info_tt_noclick, LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_component_media_crop, LAYOUT_UIKITCOMPONENTMEDIACROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_component_media_preview, LAYOUT_UIKITCOMPONENTMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_shot_publish, LAYOUT_FRAGMENTSHOTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.yd_photo_album_fragment, LAYOUT_YDPHOTOALBUMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.yd_photo_album_category, LAYOUT_YDPHOTOALBUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.i_card_layout_fragment_create, LAYOUT_ICARDLAYOUTFRAGMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.i_card_layout_fragment_use, LAYOUT_ICARDLAYOUTFRAGMENTUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.activity_uploading_card, LAYOUT_ACTIVITYUPLOADINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.activity_uploading_card_camera, LAYOUT_ACTIVITYUPLOADINGCARDCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_quality_user_gift, LAYOUT_DIALOGQUALITYUSERGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.core_common_toast, LAYOUT_CORECOMMONTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_take_shot, LAYOUT_FRAGMENTTAKESHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.moment_fragment_preview, LAYOUT_MOMENTFRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.moment_fragment_preview_tourist, LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_activity_face_beauty, LAYOUT_UIKITACTIVITYFACEBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_component_media_selector, LAYOUT_UIKITCOMPONENTMEDIASELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.res_id4, LAYOUT_RESID4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_chat_fragment, LAYOUT_LIVEMASKCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_item_chat, LAYOUT_LIVEMASKITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_item_mic, LAYOUT_LIVEMASKITEMMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_item_mic_avatar, LAYOUT_LIVEMASKITEMMICAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_mic_fragment, LAYOUT_LIVEMASKMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_setting_avatar_fragment, LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_view_bottom_buttons, LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_view_input_edit, LAYOUT_LIVEVIEWINPUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.daltavia_view_custom_avatar, LAYOUT_DALTAVIAVIEWCUSTOMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.daltavia_view_custom_text, LAYOUT_DALTAVIAVIEWCUSTOMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_hand_hold_reject, LAYOUT_DIALOGHANDHOLDREJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.dialog_live_mask_publish, LAYOUT_DIALOGLIVEMASKPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_mic_record_manager, LAYOUT_FRAGMENTMICRECORDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_apply_mic_manager, LAYOUT_FRAGMENTAPPLYMICMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_role_manager, LAYOUT_FRAGMENTROLEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_item_applying_members, LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.live_mask_dialog_edit_notice, LAYOUT_LIVEMASKDIALOGEDITNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.gift_item_view_piece_packet, LAYOUT_GIFTITEMVIEWPIECEPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_convetrsation_ai_reply, LAYOUT_FRAGMENTCONVETRSATIONAIREPLY);
  }

  /**
   * Binds one inflated root view. The layout id picks a case, the root's tag confirms which layout
   * was inflated, and a new binding is built on that view with the given component passed through
   * unchanged. A layout missing from the lookup gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_main yields 51 and reaches its case, while an id never put yields
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged root of some other layout still
      // gets null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so the call fails
        // here before the switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Code 4701: a root tagged layout/layout_dynamic_comment_emojin_0 is bound as
        // DynamicFragmentCommentEmojinBindingImpl. That class name differs from the layout's, so
        // callers must cast to this class.
        case  LAYOUT_LAYOUTDYNAMICCOMMENTEMOJIN: {
          if ("layout/layout_dynamic_comment_emojin_0".equals(tag)) {
            return new com.daltavia.business.moment.databinding.DynamicFragmentCommentEmojinBindingImpl(component, view);
          }
          // The comparison is exact, so a tag with another suffix such as _1, or with different
          // letter case, is reported here with the value received.
          throw new IllegalArgumentException("The tag for layout_dynamic_comment_emojin is invalid. Received: " + tag);
        }
        // Code 126: widget_dialog_update_guide binds as WidgetDialogUpdateGuideBindingImpl only
        // under the tag layout/widget_dialog_update_guide_0. Any other tag on that root throws
        // rather than returning null.
        case  LAYOUT_WIDGETDIALOGUPDATEGUIDE: {
          if ("layout/widget_dialog_update_guide_0".equals(tag)) {
            return new com.cydanix.feature.appwidget.appwidget_api.databinding.WidgetDialogUpdateGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dialog_update_guide is invalid. Received: " + tag);
        }
        // Code 15: the root of fragment_member_mine_tt must carry
        // layout/fragment_member_mine_tt_0. The result is FragmentMemberMineTtBindingImpl, a fresh
        // object on every call.
        case  LAYOUT_FRAGMENTMEMBERMINETT: {
          if ("layout/fragment_member_mine_tt_0".equals(tag)) {
            return new com.cydanix.member.api.databinding.FragmentMemberMineTtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_mine_tt is invalid. Received: " + tag);
        }
        // Code 14: moment_fragment_detail binds as MomentFragmentDetailBindingImpl. getLayoutId
        // maps the same tag back to R.layout.moment_fragment_detail, so both directions agree.
        case  LAYOUT_MOMENTFRAGMENTDETAIL: {
          if ("layout/moment_fragment_detail_0".equals(tag)) {
            return new com.daltavia.business.moment.databinding.MomentFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_detail is invalid. Received: " + tag);
        }
        // Code 36: a root tagged layout/moment_fragment_maybe_know_0 yields
        // MomentFragmentMaybeKnowBindingImpl. Any other tag on that layout throws
        // IllegalArgumentException quoting the tag.
        case  LAYOUT_MOMENTFRAGMENTMAYBEKNOW: {
          if ("layout/moment_fragment_maybe_know_0".equals(tag)) {
            return new com.daltavia.feature.moment.friend.databinding.MomentFragmentMaybeKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_maybe_know is invalid. Received: " + tag);
        }
        // Code 38: moment_fragment_recommend_be_friend binds as
        // MomentFragmentRecommendBeFriendBindingImpl under its own _0 tag, built on the same view
        // whose tag was checked.
        case  LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND: {
          if ("layout/moment_fragment_recommend_be_friend_0".equals(tag)) {
            return new com.daltavia.feature.moment.friend.databinding.MomentFragmentRecommendBeFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_recommend_be_friend is invalid. Received: " + tag);
        }
        // Code 41: the unbind variant of the auth input has its own layout id and tag, so it never
        // reaches the plain auth input case below.
        case  LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND: {
          if ("layout/auth_api_fragment_auth_input_unbind_0".equals(tag)) {
            return new com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputUnbindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_fragment_auth_input_unbind is invalid. Received: " + tag);
        }
        // Code 40: auth_api_fragment_auth_input binds as AuthApiFragmentAuthInputBindingImpl. A
        // root of this layout tagged for the unbind variant would throw here, because the match is
        // on the whole tag, not a prefix.
        case  LAYOUT_AUTHAPIFRAGMENTAUTHINPUT: {
          if ("layout/auth_api_fragment_auth_input_0".equals(tag)) {
            return new com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_fragment_auth_input is invalid. Received: " + tag);
        }
        // Code 39: auth_api_activity_auth_start binds as AuthApiActivityAuthStartBindingImpl when
        // its root carries layout/auth_api_activity_auth_start_0.
        case  LAYOUT_AUTHAPIACTIVITYAUTHSTART: {
          if ("layout/auth_api_activity_auth_start_0".equals(tag)) {
            return new com.daltavia.feature.auth.databinding.AuthApiActivityAuthStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_activity_auth_start is invalid. Received: " + tag);
        }
        // Code 1, the lowest: login_dialog_privacy_hint binds as
        // LoginDialogPrivacyHintBindingImpl, one of the classes imported by simple name at the
        // top.
        case  LAYOUT_LOGINDIALOGPRIVACYHINT: {
          if ("layout/login_dialog_privacy_hint_0".equals(tag)) {
            return new LoginDialogPrivacyHintBindingImpl(component, view);
          }
          // The thrown message names the layout and quotes the received tag, for example Received:
          // layout/login_dialog_privacy_hint_1.
          throw new IllegalArgumentException("The tag for login_dialog_privacy_hint is invalid. Received: " + tag);
        }
        // Code 2: login_dialog_privacy_protocol_update yields
        // LoginDialogPrivacyProtocolUpdateBindingImpl for the tag
        // layout/login_dialog_privacy_protocol_update_0; a root with the privacy hint's tag would
        // throw here.
        case  LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE: {
          if ("layout/login_dialog_privacy_protocol_update_0".equals(tag)) {
            return new LoginDialogPrivacyProtocolUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_privacy_protocol_update is invalid. Received: " + tag);
        }
        // Code 3: login_fragment_captcha yields LoginFragmentCaptchaBindingImpl. A different tag
        // throws rather than returning null, unlike an unknown layout id.
        case  LAYOUT_LOGINFRAGMENTCAPTCHA: {
          if ("layout/login_fragment_captcha_0".equals(tag)) {
            return new LoginFragmentCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_captcha is invalid. Received: " + tag);
        }
        // Codes 4 to 7 are four separate login guide layouts. Each checks its own full tag, so
        // layout/login_fragment_guide_0 binds only here.
        case  LAYOUT_LOGINFRAGMENTGUIDE: {
          if ("layout/login_fragment_guide_0".equals(tag)) {
            return new LoginFragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide is invalid. Received: " + tag);
        }
        // Code 5: login_fragment_guide_talnoro binds as LoginFragmentGuideTalnoroBindingImpl under
        // layout/login_fragment_guide_talnoro_0.
        case  LAYOUT_LOGINFRAGMENTGUIDETALNORO: {
          if ("layout/login_fragment_guide_talnoro_0".equals(tag)) {
            return new LoginFragmentGuideTalnoroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_talnoro is invalid. Received: " + tag);
        }
        // Code 6: the tag layout/login_fragment_guide_v2_0 gives LoginFragmentGuideV2BindingImpl;
        // the phone variant's tag is rejected here.
        case  LAYOUT_LOGINFRAGMENTGUIDEV2: {
          if ("layout/login_fragment_guide_v2_0".equals(tag)) {
            return new LoginFragmentGuideV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_v2 is invalid. Received: " + tag);
        }
        // Code 7: login_fragment_guide_v2_phone gives LoginFragmentGuideV2PhoneBindingImpl, the
        // last of the four guide layouts.
        case  LAYOUT_LOGINFRAGMENTGUIDEV2PHONE: {
          if ("layout/login_fragment_guide_v2_phone_0".equals(tag)) {
            return new LoginFragmentGuideV2PhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_v2_phone is invalid. Received: " + tag);
        }
        // Code 8: uikit_view_loading binds as UikitViewLoadingBindingImpl for the tag
        // layout/uikit_view_loading_0. The component argument is passed on as given, even when it
        // is null.
        case  LAYOUT_UIKITVIEWLOADING: {
          if ("layout/uikit_view_loading_0".equals(tag)) {
            return new UikitViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_loading is invalid. Received: " + tag);
        }
        // Code 9: fragment_member_recent_visitors binds as
        // FragmentMemberRecentVisitorsBindingImpl, imported by simple name like the login
        // bindings.
        case  LAYOUT_FRAGMENTMEMBERRECENTVISITORS: {
          if ("layout/fragment_member_recent_visitors_0".equals(tag)) {
            return new FragmentMemberRecentVisitorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_recent_visitors is invalid. Received: " + tag);
        }
        // Code 10: fragment_member_info_tt binds as FragmentMemberInfoTtBindingImpl. Its noclick
        // variant has code 37 and a case of its own further down.
        case  LAYOUT_FRAGMENTMEMBERINFOTT: {
          if ("layout/fragment_member_info_tt_0".equals(tag)) {
            return new FragmentMemberInfoTtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info_tt is invalid. Received: " + tag);
        }
        // Code 11: the layout named layout_dialog binds as FragmentEditNicknameBindingImpl. Find
        // this pairing by the case, not by matching class and layout names.
        case  LAYOUT_LAYOUTDIALOG: {
          if ("layout/layout_dialog_0".equals(tag)) {
            return new com.cydanix.member.edit.databinding.FragmentEditNicknameBindingImpl(component, view);
          }
          // An unmatched tag is reported under the layout name layout_dialog, not under the
          // binding's class name.
          throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
        }
        // Code 12: fragment_member_setting_privacy binds as
        // FragmentMemberSettingPrivacyBindingImpl; the tourist variant uses code 29 and a
        // different tag.
        case  LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY: {
          if ("layout/fragment_member_setting_privacy_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting_privacy is invalid. Received: " + tag);
        }
        // Code 13: uikit_view_title_bar binds as UikitViewTitleBarBindingImpl under
        // layout/uikit_view_title_bar_0.
        case  LAYOUT_UIKITVIEWTITLEBAR: {
          if ("layout/uikit_view_title_bar_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitViewTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_title_bar is invalid. Received: " + tag);
        }
        // Code 16: uikit_fragment_text_hint binds as UikitFragmentTextHintBindingImpl when the
        // root's tag is exactly layout/uikit_fragment_text_hint_0.
        case  LAYOUT_UIKITFRAGMENTTEXTHINT: {
          if ("layout/uikit_fragment_text_hint_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitFragmentTextHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_fragment_text_hint is invalid. Received: " + tag);
        }
        // Code 17: fragment_black_list binds as FragmentBlackListBindingImpl; the tag keeps the
        // underscore between black and list, as the resource name does.
        case  LAYOUT_FRAGMENTBLACKLIST: {
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
        }
        // Code 18: dialog_hand_hold_receive binds as DialogHandHoldReceiveBindingImpl. The reject
        // dialog from the same package sits at code 4801.
        case  LAYOUT_DIALOGHANDHOLDRECEIVE: {
          if ("layout/dialog_hand_hold_receive_0".equals(tag)) {
            return new com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hand_hold_receive is invalid. Received: " + tag);
        }
        // Code 19: dialog_layout_hand_hold binds as DialogLayoutHandHoldBindingImpl under its own
        // tag, separate from the receive and reject dialogs.
        case  LAYOUT_DIALOGLAYOUTHANDHOLD: {
          if ("layout/dialog_layout_hand_hold_0".equals(tag)) {
            return new com.cydanix.dranolor.dranolor_api.databinding.DialogLayoutHandHoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_hand_hold is invalid. Received: " + tag);
        }
        // Code 20: dialog_uploading_card_item binds as DialogUploadingCardItemBindingImpl, from
        // the same package as the two uploading-card activities at codes 49 and 50.
        case  LAYOUT_DIALOGUPLOADINGCARDITEM: {
          if ("layout/dialog_uploading_card_item_0".equals(tag)) {
            return new com.cydanix.feature.member.member_wallet.databinding.DialogUploadingCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_uploading_card_item is invalid. Received: " + tag);
        }
        // Code 21: fragment_facilitate_relation binds as FragmentFacilitateRelationBindingImpl
        // under layout/fragment_facilitate_relation_0.
        case  LAYOUT_FRAGMENTFACILITATERELATION: {
          if ("layout/fragment_facilitate_relation_0".equals(tag)) {
            return new com.cydanix.member.api.databinding.FragmentFacilitateRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facilitate_relation is invalid. Received: " + tag);
        }
        // Code 22: fragment_member_info binds as FragmentMemberInfoBindingImpl. Its tag must end
        // in _0 exactly, so the tt and noclick variants cannot match it.
        case  LAYOUT_FRAGMENTMEMBERINFO: {
          if ("layout/fragment_member_info_0".equals(tag)) {
            return new com.cydanix.member.info.databinding.FragmentMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
        }
        // Code 23: fragment_member_info_noclick binds as FragmentMemberInfoNoclickBindingImpl; a
        // root tagged for plain fragment_member_info would throw here.
        case  LAYOUT_FRAGMENTMEMBERINFONOCLICK: {
          if ("layout/fragment_member_info_noclick_0".equals(tag)) {
            return new com.cydanix.member.info.databinding.FragmentMemberInfoNoclickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info_noclick is invalid. Received: " + tag);
        }
        // Codes 24 to 26 are setting screens from one package. Here fragment_member_setting binds
        // as FragmentMemberSettingBindingImpl.
        case  LAYOUT_FRAGMENTMEMBERSETTING: {
          if ("layout/fragment_member_setting_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentMemberSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting is invalid. Received: " + tag);
        }
        // Code 25: fragment_member_setting_notification binds as
        // FragmentMemberSettingNotificationBindingImpl under its own _0 tag.
        case  LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION: {
          if ("layout/fragment_member_setting_notification_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting_notification is invalid. Received: " + tag);
        }
        // Code 26: fragment_system_permission_setting binds as
        // FragmentSystemPermissionSettingBindingImpl when the root tag is
        // layout/fragment_system_permission_setting_0.
        case  LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING: {
          if ("layout/fragment_system_permission_setting_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_permission_setting is invalid. Received: " + tag);
        }
        // Code 27: fragment_tourist_main binds as FragmentTouristMainBindingImpl, from the same
        // package as the bindings at codes 51 and 52.
        case  LAYOUT_FRAGMENTTOURISTMAIN: {
          if ("layout/fragment_tourist_main_0".equals(tag)) {
            return new com.cydanix.databinding.FragmentTouristMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tourist_main is invalid. Received: " + tag);
        }
        // Code 28: fragment_tourist_member_setting binds as
        // FragmentTouristMemberSettingBindingImpl, apart from the member setting at code 24.
        case  LAYOUT_FRAGMENTTOURISTMEMBERSETTING: {
          if ("layout/fragment_tourist_member_setting_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentTouristMemberSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tourist_member_setting is invalid. Received: " + tag);
        }
        // Code 29: fragment_tourist_member_setting_privacy binds as
        // FragmentTouristMemberSettingPrivacyBindingImpl, apart from the member privacy setting at
        // code 12.
        case  LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY: {
          if ("layout/fragment_tourist_member_setting_privacy_0".equals(tag)) {
            return new com.cydanix.member.setting.databinding.FragmentTouristMemberSettingPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tourist_member_setting_privacy is invalid. Received: " + tag);
        }
        // Codes 30 and 31 are two dialogs from the same package as the hand-hold dialogs. This one
        // accepts only the help dialog's own _0 tag.
        case  LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG: {
          if ("layout/public_live_baojun_help_dialog_0".equals(tag)) {
            return new com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunHelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_live_baojun_help_dialog is invalid. Received: " + tag);
        }
        // Code 31: the second of the pair binds to its relive dialog binding under its own _0 tag;
        // the help dialog's tag throws here.
        case  LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG: {
          if ("layout/public_live_baojun_relive_dialog_0".equals(tag)) {
            return new com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunReliveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_live_baojun_relive_dialog is invalid. Received: " + tag);
        }
        // Code 32: update_dialog_app_update binds as UpdateDialogAppUpdateBindingImpl under
        // layout/update_dialog_app_update_0.
        case  LAYOUT_UPDATEDIALOGAPPUPDATE: {
          if ("layout/update_dialog_app_update_0".equals(tag)) {
            return new com.daltavia.feature.update.databinding.UpdateDialogAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_dialog_app_update is invalid. Received: " + tag);
        }
        // Codes 33 to 35 bind the layouts named layout_item, layout_main and layout_list to member
        // edit bindings. Here layout_item yields FragmentEditProfileBindingImpl.
        case  LAYOUT_LAYOUTITEM: {
          if ("layout/layout_item_0".equals(tag)) {
            return new com.cydanix.member.edit.databinding.FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item is invalid. Received: " + tag);
        }
        // Code 34: layout_main yields FragmentMemberEditInfoBindingImpl, not a class named after
        // the layout.
        case  LAYOUT_LAYOUTMAIN: {
          if ("layout/layout_main_0".equals(tag)) {
            return new com.cydanix.member.edit.databinding.FragmentMemberEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
        }
        // Code 35: layout_list yields FragmentPictureSelectorBindingImpl, again a class whose name
        // does not follow the layout's.
        case  LAYOUT_LAYOUTLIST: {
          if ("layout/layout_list_0".equals(tag)) {
            return new com.cydanix.member.edit.databinding.FragmentPictureSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
        }
        // Code 37: fragment_member_info_tt_noclick binds as
        // FragmentMemberInfoTtNoclickBindingImpl; its tag carries both the tt and noclick parts.
        case  LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK: {
          if ("layout/fragment_member_info_tt_noclick_0".equals(tag)) {
            return new com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info_tt_noclick is invalid. Received: " + tag);
        }
        // Code 42: uikit_component_media_crop binds as UikitComponentMediaCropBindingImpl under
        // layout/uikit_component_media_crop_0.
        case  LAYOUT_UIKITCOMPONENTMEDIACROP: {
          if ("layout/uikit_component_media_crop_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitComponentMediaCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_crop is invalid. Received: " + tag);
        }
        // Code 43: uikit_component_media_preview binds as UikitComponentMediaPreviewBindingImpl; a
        // crop tag on this root would throw.
        case  LAYOUT_UIKITCOMPONENTMEDIAPREVIEW: {
          if ("layout/uikit_component_media_preview_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitComponentMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_preview is invalid. Received: " + tag);
        }
        // Code 70: moment_fragment_preview binds as MomentFragmentPreviewBindingImpl. Case order
        // need not follow the codes: here 70 comes before 54.
        case  LAYOUT_MOMENTFRAGMENTPREVIEW: {
          if ("layout/moment_fragment_preview_0".equals(tag)) {
            return new com.daltavia.business.moment.databinding.MomentFragmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_preview is invalid. Received: " + tag);
        }
        // Code 71: moment_fragment_preview_tourist binds as
        // MomentFragmentPreviewTouristBindingImpl under its own tag.
        case  LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST: {
          if ("layout/moment_fragment_preview_tourist_0".equals(tag)) {
            return new com.daltavia.business.moment.databinding.MomentFragmentPreviewTouristBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_preview_tourist is invalid. Received: " + tag);
        }
        // Code 54: fragment_take_shot binds as FragmentTakeShotBindingImpl when the root carries
        // layout/fragment_take_shot_0.
        case  LAYOUT_FRAGMENTTAKESHOT: {
          if ("layout/fragment_take_shot_0".equals(tag)) {
            return new com.daltavia.business.moment.publish.databinding.FragmentTakeShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_shot is invalid. Received: " + tag);
        }
        // Code 44: fragment_shot_publish binds as FragmentShotPublishBindingImpl, from the same
        // package as the take-shot binding above.
        case  LAYOUT_FRAGMENTSHOTPUBLISH: {
          if ("layout/fragment_shot_publish_0".equals(tag)) {
            return new com.daltavia.business.moment.publish.databinding.FragmentShotPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shot_publish is invalid. Received: " + tag);
        }
        // Code 45: yd_photo_album_fragment binds as YdPhotoAlbumFragmentBindingImpl under
        // layout/yd_photo_album_fragment_0.
        case  LAYOUT_YDPHOTOALBUMFRAGMENT: {
          if ("layout/yd_photo_album_fragment_0".equals(tag)) {
            return new com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yd_photo_album_fragment is invalid. Received: " + tag);
        }
        // Code 46: yd_photo_album_category binds as YdPhotoAlbumCategoryBindingImpl, from the same
        // selector package as code 45.
        case  LAYOUT_YDPHOTOALBUMCATEGORY: {
          if ("layout/yd_photo_album_category_0".equals(tag)) {
            return new com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yd_photo_album_category is invalid. Received: " + tag);
        }
        // Code 47: i_card_layout_fragment_create binds as ICardLayoutFragmentCreateBindingImpl
        // under its _0 tag.
        case  LAYOUT_ICARDLAYOUTFRAGMENTCREATE: {
          if ("layout/i_card_layout_fragment_create_0".equals(tag)) {
            return new com.cydanix.member.icard.databinding.ICardLayoutFragmentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for i_card_layout_fragment_create is invalid. Received: " + tag);
        }
        // Code 48: i_card_layout_fragment_use binds as ICardLayoutFragmentUseBindingImpl; the
        // create layout's tag throws here.
        case  LAYOUT_ICARDLAYOUTFRAGMENTUSE: {
          if ("layout/i_card_layout_fragment_use_0".equals(tag)) {
            return new com.cydanix.member.icard.databinding.ICardLayoutFragmentUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for i_card_layout_fragment_use is invalid. Received: " + tag);
        }
        // Code 49: activity_uploading_card binds as ActivityUploadingCardBindingImpl. The camera
        // variant's tag differs by its _camera part and fails here.
        case  LAYOUT_ACTIVITYUPLOADINGCARD: {
          if ("layout/activity_uploading_card_0".equals(tag)) {
            return new com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_card is invalid. Received: " + tag);
        }
        // Code 50: activity_uploading_card_camera binds as ActivityUploadingCardCameraBindingImpl
        // under layout/activity_uploading_card_camera_0.
        case  LAYOUT_ACTIVITYUPLOADINGCARDCAMERA: {
          if ("layout/activity_uploading_card_camera_0".equals(tag)) {
            return new com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_card_camera is invalid. Received: " + tag);
        }
        // Code 51: a root of R.layout.fragment_main tagged layout/fragment_main_0 becomes a new
        // FragmentMainBindingImpl, while layout/fragment_main_1 would throw.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new com.cydanix.databinding.FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        // Code 52: dialog_quality_user_gift binds as DialogQualityUserGiftBindingImpl under its _0
        // tag.
        case  LAYOUT_DIALOGQUALITYUSERGIFT: {
          if ("layout/dialog_quality_user_gift_0".equals(tag)) {
            return new com.cydanix.databinding.DialogQualityUserGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quality_user_gift is invalid. Received: " + tag);
        }
        // Code 53: core_common_toast binds as CoreCommonToastBindingImpl when the toast root
        // carries layout/core_common_toast_0.
        case  LAYOUT_CORECOMMONTOAST: {
          if ("layout/core_common_toast_0".equals(tag)) {
            return new com.daltavia.core.common.databinding.CoreCommonToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_common_toast is invalid. Received: " + tag);
        }
        // Code 80: activity_permission binds as ActivityPermissionBindingImpl under
        // layout/activity_permission_0.
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new com.daltavia.core.permission.databinding.ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        // Code 81: uikit_activity_face_beauty binds as UikitActivityFaceBeautyBindingImpl under
        // its own _0 tag.
        case  LAYOUT_UIKITACTIVITYFACEBEAUTY: {
          if ("layout/uikit_activity_face_beauty_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitActivityFaceBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_activity_face_beauty is invalid. Received: " + tag);
        }
        // Code 82: uikit_component_media_selector binds as UikitComponentMediaSelectorBindingImpl,
        // one of the uikit component bindings with crop and preview.
        case  LAYOUT_UIKITCOMPONENTMEDIASELECTOR: {
          if ("layout/uikit_component_media_selector_0".equals(tag)) {
            return new com.daltavia.core.uikit.databinding.UikitComponentMediaSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_selector is invalid. Received: " + tag);
        }
        // Code 83: the layout named res_id4 yields FragmentMemberMineBindingImpl. The tt variant
        // of that binding belongs to fragment_member_mine_tt at code 15.
        case  LAYOUT_RESID4: {
          if ("layout/res_id4_0".equals(tag)) {
            return new com.cydanix.member.api.databinding.FragmentMemberMineBindingImpl(component, view);
          }
          // As in every case, a wrong tag throws IllegalArgumentException and never falls through
          // to the final return null.
          throw new IllegalArgumentException("The tag for res_id4 is invalid. Received: " + tag);
        }
        // Codes 2401 to 2411 all build bindings from one package. Here live_mask_chat_fragment
        // yields LiveMaskChatFragmentBindingImpl.
        case  LAYOUT_LIVEMASKCHATFRAGMENT: {
          if ("layout/live_mask_chat_fragment_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_chat_fragment is invalid. Received: " + tag);
        }
        // Code 2402: live_mask_item_chat binds as LiveMaskItemChatBindingImpl under
        // layout/live_mask_item_chat_0.
        case  LAYOUT_LIVEMASKITEMCHAT: {
          if ("layout/live_mask_item_chat_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_item_chat is invalid. Received: " + tag);
        }
        // Code 2403: live_mask_item_mic binds as LiveMaskItemMicBindingImpl; its avatar variant at
        // 2404 has a separate tag.
        case  LAYOUT_LIVEMASKITEMMIC: {
          if ("layout/live_mask_item_mic_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_item_mic is invalid. Received: " + tag);
        }
        // Code 2404: live_mask_item_mic_avatar binds as LiveMaskItemMicAvatarBindingImpl under its
        // _0 tag.
        case  LAYOUT_LIVEMASKITEMMICAVATAR: {
          if ("layout/live_mask_item_mic_avatar_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_item_mic_avatar is invalid. Received: " + tag);
        }
        // Code 2405: live_mask_mic_fragment binds as LiveMaskMicFragmentBindingImpl under
        // layout/live_mask_mic_fragment_0.
        case  LAYOUT_LIVEMASKMICFRAGMENT: {
          if ("layout/live_mask_mic_fragment_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskMicFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_mic_fragment is invalid. Received: " + tag);
        }
        // Code 2406: live_mask_setting_avatar_fragment binds as
        // LiveMaskSettingAvatarFragmentBindingImpl.
        case  LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT: {
          if ("layout/live_mask_setting_avatar_fragment_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskSettingAvatarFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_setting_avatar_fragment is invalid. Received: " + tag);
        }
        // Code 2407: live_mask_view_bottom_buttons binds as LiveMaskViewBottomButtonsBindingImpl
        // under its own tag.
        case  LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS: {
          if ("layout/live_mask_view_bottom_buttons_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskViewBottomButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_view_bottom_buttons is invalid. Received: " + tag);
        }
        // Code 2409: live_view_input_edit binds as LiveViewInputEditBindingImpl, from the same
        // package as the 2401 group.
        case  LAYOUT_LIVEVIEWINPUTEDIT: {
          if ("layout/live_view_input_edit_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveViewInputEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_view_input_edit is invalid. Received: " + tag);
        }
        // Code 2410: daltavia_view_custom_avatar binds as DaltaviaViewCustomAvatarBindingImpl
        // under its _0 tag.
        case  LAYOUT_DALTAVIAVIEWCUSTOMAVATAR: {
          if ("layout/daltavia_view_custom_avatar_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daltavia_view_custom_avatar is invalid. Received: " + tag);
        }
        // Code 2411: daltavia_view_custom_text binds as DaltaviaViewCustomTextBindingImpl; the
        // avatar tag throws here.
        case  LAYOUT_DALTAVIAVIEWCUSTOMTEXT: {
          if ("layout/daltavia_view_custom_text_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daltavia_view_custom_text is invalid. Received: " + tag);
        }
        // Code 4801: dialog_hand_hold_reject binds as DialogHandHoldRejectBindingImpl, from the
        // package of the receive dialog at code 18.
        case  LAYOUT_DIALOGHANDHOLDREJECT: {
          if ("layout/dialog_hand_hold_reject_0".equals(tag)) {
            return new com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldRejectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hand_hold_reject is invalid. Received: " + tag);
        }
        // Codes 4901 to 4906 come from the package of the 2401 group. Here
        // dialog_live_mask_publish yields DialogLiveMaskPublishBindingImpl.
        case  LAYOUT_DIALOGLIVEMASKPUBLISH: {
          if ("layout/dialog_live_mask_publish_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DialogLiveMaskPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_mask_publish is invalid. Received: " + tag);
        }
        // Code 4902: fragment_mic_record_manager binds as FragmentMicRecordManagerBindingImpl
        // under its _0 tag.
        case  LAYOUT_FRAGMENTMICRECORDMANAGER: {
          if ("layout/fragment_mic_record_manager_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentMicRecordManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mic_record_manager is invalid. Received: " + tag);
        }
        // Code 4903: fragment_apply_mic_manager binds as FragmentApplyMicManagerBindingImpl under
        // layout/fragment_apply_mic_manager_0.
        case  LAYOUT_FRAGMENTAPPLYMICMANAGER: {
          if ("layout/fragment_apply_mic_manager_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentApplyMicManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_mic_manager is invalid. Received: " + tag);
        }
        // Code 4904: fragment_role_manager binds as FragmentRoleManagerBindingImpl under its own
        // tag.
        case  LAYOUT_FRAGMENTROLEMANAGER: {
          if ("layout/fragment_role_manager_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentRoleManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_role_manager is invalid. Received: " + tag);
        }
        // Code 4905: live_mask_item_applying_members binds as
        // LiveMaskItemApplyingMembersBindingImpl.
        case  LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS: {
          if ("layout/live_mask_item_applying_members_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemApplyingMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_item_applying_members is invalid. Received: " + tag);
        }
        // Code 4906: live_mask_dialog_edit_notice binds as LiveMaskDialogEditNoticeBindingImpl
        // under its _0 tag.
        case  LAYOUT_LIVEMASKDIALOGEDITNOTICE: {
          if ("layout/live_mask_dialog_edit_notice_0".equals(tag)) {
            return new cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogEditNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_mask_dialog_edit_notice is invalid. Received: " + tag);
        }
        // Code 4907: gift_item_view_piece_packet binds as GiftItemViewPiecePacketBindingImpl, from
        // a package of its own unlike its neighbours.
        case  LAYOUT_GIFTITEMVIEWPIECEPACKET: {
          if ("layout/gift_item_view_piece_packet_0".equals(tag)) {
            return new com.daltavia.business.gift.view.panel.databinding.GiftItemViewPiecePacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view_piece_packet is invalid. Received: " + tag);
        }
        // Code 9101, the highest: fragment_convetrsation_ai_reply binds as
        // FragmentConvetrsationAiReplyBindingImpl. The name is spelled as it stands in both the
        // tag and the resource, and both must keep that spelling.
        case  LAYOUT_FRAGMENTCONVETRSATIONAIREPLY: {
          if ("layout/fragment_convetrsation_ai_reply_0".equals(tag)) {
            return new com.cydanix.msg.msg_api.databinding.FragmentConvetrsationAiReplyBindingImpl(component, view);
          }
          // Each case returns or throws, so none falls into the next; a new case needs both paths
          // the same way.
          throw new IllegalArgumentException("The tag for fragment_convetrsation_ai_reply is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since every code put there has a case
    // that returns a binding or throws.
    return null;
  }

  /**
   * The multi-root variant: a null or empty array gives null, and only views[0]'s tag is checked.
   * With no cases in the switch, even a known, tagged layout ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout id whose first root is untagged still throws here, before the empty
        // switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id: layout/fragment_main_0 gives
   * R.layout.fragment_main, while null or an unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initialises InnerLayoutIdLookup and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR id 0 has a name, _all; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns an empty list, so this mapper names no other mappers to consult for layouts it lacks.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * A holder class: Java initialises it, and fills sKeys, only on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also filled on first use, from getLayoutId. Keys are the exact tags the cases in getDataBinder
   * accept, and values are the same R.layout ids INTERNAL_LAYOUT_ID_LOOKUP holds. 53 is only the
   * starting size of the map.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key must match its case's tag character for character; otherwise getLayoutId returns
      // 0 for a tag getDataBinder would accept.
      sKeys.put("layout/layout_dynamic_comment_emojin_0", com.fennevik.R.layout.layout_dynamic_comment_emojin);
      sKeys.put("layout/login_dialog_privacy_hint_0", com.fennevik.R.layout.login_dialog_privacy_hint);
      sKeys.put("layout/widget_dialog_update_guide_0", com.fennevik.R.layout.widget_dialog_update_guide);
      sKeys.put("layout/login_dialog_privacy_protocol_update_0", com.fennevik.R.layout.login_dialog_privacy_protocol_update);
      sKeys.put("layout/login_fragment_captcha_0", com.fennevik.R.layout.login_fragment_captcha);
      sKeys.put("layout/login_fragment_guide_0", com.fennevik.R.layout.login_fragment_guide);
      sKeys.put("layout/login_fragment_guide_talnoro_0", com.fennevik.R.layout.login_fragment_guide_talnoro);
      sKeys.put("layout/login_fragment_guide_v2_0", com.fennevik.R.layout.login_fragment_guide_v2);
      sKeys.put("layout/login_fragment_guide_v2_phone_0", com.fennevik.R.layout.login_fragment_guide_v2_phone);
      sKeys.put("layout/uikit_view_loading_0", com.fennevik.R.layout.uikit_view_loading);
      sKeys.put("layout/fragment_member_recent_visitors_0", com.fennevik.R.layout.fragment_member_recent_visitors);
      sKeys.put("layout/fragment_member_info_tt_0", com.fennevik.R.layout.fragment_member_info_tt);
      sKeys.put("layout/layout_dialog_0", com.fennevik.R.layout.layout_dialog);
      sKeys.put("layout/fragment_member_setting_privacy_0", com.fennevik.R.layout.fragment_member_setting_privacy);
      sKeys.put("layout/uikit_view_title_bar_0", com.fennevik.R.layout.uikit_view_title_bar);
      sKeys.put("layout/fragment_member_mine_tt_0", com.fennevik.R.layout.fragment_member_mine_tt);
      sKeys.put("layout/uikit_fragment_text_hint_0", com.fennevik.R.layout.uikit_fragment_text_hint);
      sKeys.put("layout/fragment_black_list_0", com.fennevik.R.layout.fragment_black_list);
      sKeys.put("layout/dialog_hand_hold_receive_0", com.fennevik.R.layout.dialog_hand_hold_receive);
      sKeys.put("layout/dialog_layout_hand_hold_0", com.fennevik.R.layout.dialog_layout_hand_hold);
      sKeys.put("layout/dialog_uploading_card_item_0", com.fennevik.R.layout.dialog_uploading_card_item);
      sKeys.put("layout/fragment_facilitate_relation_0", com.fennevik.R.layout.fragment_facilitate_relation);
      sKeys.put("layout/fragment_member_info_0", com.fennevik.R.layout.fragment_member_info);
      sKeys.put("layout/fragment_member_info_noclick_0", com.fennevik.R.layout.fragment_member_info_noclick);
      sKeys.put("layout/fragment_member_setting_0", com.fennevik.R.layout.fragment_member_setting);
      sKeys.put("layout/fragment_member_setting_notification_0", com.fennevik.R.layout.fragment_member_setting_notification);
      sKeys.put("layout/fragment_system_permission_setting_0", com.fennevik.R.layout.fragment_system_permission_setting);
      sKeys.put("layout/fragment_tourist_main_0", com.fennevik.R.layout.fragment_tourist_main);
      sKeys.put("layout/fragment_tourist_member_setting_0", com.fennevik.R.layout.fragment_tourist_member_setting);
      sKeys.put("layout/fragment_tourist_member_setting_privacy_0", com.fennevik.R.layout.fragment_tourist_member_setting_privacy);
      sKeys.put("layout/public_live_baojun_help_dialog_0", com.fennevik.R.layout.public_live_baojun_help_dialog);
      sKeys.put("layout/public_live_baojun_relive_dialog_0", com.fennevik.R.layout.public_live_baojun_relive_dialog);
      sKeys.put("layout/update_dialog_app_update_0", com.fennevik.R.layout.update_dialog_app_update);
      sKeys.put("layout/layout_item_0", com.fennevik.R.layout.layout_item);
      sKeys.put("layout/layout_main_0", com.fennevik.R.layout.layout_main);
      sKeys.put("layout/layout_list_0", com.fennevik.R.layout.layout_list);
      sKeys.put("layout/fragment_member_info_tt_noclick_0", com.fennevik.R.layout.fragment_member_info_tt_noclick);
      sKeys.put("layout/moment_fragment_detail_0", com.fennevik.R.layout.moment_fragment_detail);
      sKeys.put("layout/moment_fragment_maybe_know_0", com.fennevik.R.layout.moment_fragment_maybe_know);
      sKeys.put("layout/moment_fragment_recommend_be_friend_0", com.fennevik.R.layout.moment_fragment_recommend_be_friend);
      sKeys.put("layout/auth_api_fragment_auth_input_unbind_0", com.fennevik.R.layout.auth_api_fragment_auth_input_unbind);
      sKeys.put("layout/auth_api_fragment_auth_input_0", com.fennevik.R.layout.auth_api_fragment_auth_input);
      sKeys.put("layout/auth_api_activity_auth_start_0", com.fennevik.R.layout.auth_api_activity_auth_start);
      sKeys.put("layout/uikit_component_media_crop_0", com.fennevik.R.layout.uikit_component_media_crop);
      sKeys.put("layout/uikit_component_media_preview_0", com.fennevik.R.layout.uikit_component_media_preview);
      sKeys.put("layout/fragment_shot_publish_0", com.fennevik.R.layout.fragment_shot_publish);
      sKeys.put("layout/yd_photo_album_fragment_0", com.fennevik.R.layout.yd_photo_album_fragment);
      sKeys.put("layout/yd_photo_album_category_0", com.fennevik.R.layout.yd_photo_album_category);
      sKeys.put("layout/i_card_layout_fragment_create_0", com.fennevik.R.layout.i_card_layout_fragment_create);
      sKeys.put("layout/i_card_layout_fragment_use_0", com.fennevik.R.layout.i_card_layout_fragment_use);
      sKeys.put("layout/activity_uploading_card_0", com.fennevik.R.layout.activity_uploading_card);
      sKeys.put("layout/activity_uploading_card_camera_0", com.fennevik.R.layout.activity_uploading_card_camera);
      sKeys.put("layout/fragment_main_0", com.fennevik.R.layout.fragment_main);
      sKeys.put("layout/dialog_quality_user_gift_0", com.fennevik.R.layout.dialog_quality_user_gift);
      sKeys.put("layout/core_common_toast_0", com.fennevik.R.layout.core_common_toast);
      sKeys.put("layout/fragment_take_shot_0", com.fennevik.R.layout.fragment_take_shot);
      sKeys.put("layout/moment_fragment_preview_0", com.fennevik.R.layout.moment_fragment_preview);
      sKeys.put("layout/moment_fragment_preview_tourist_0", com.fennevik.R.layout.moment_fragment_preview_tourist);
      sKeys.put("layout/activity_permission_0", com.fennevik.R.layout.activity_permission);
      sKeys.put("layout/uikit_activity_face_beauty_0", com.fennevik.R.layout.uikit_activity_face_beauty);
      sKeys.put("layout/uikit_component_media_selector_0", com.fennevik.R.layout.uikit_component_media_selector);
      sKeys.put("layout/res_id4_0", com.fennevik.R.layout.res_id4);
      sKeys.put("layout/live_mask_chat_fragment_0", com.fennevik.R.layout.live_mask_chat_fragment);
      sKeys.put("layout/live_mask_item_chat_0", com.fennevik.R.layout.live_mask_item_chat);
      sKeys.put("layout/live_mask_item_mic_0", com.fennevik.R.layout.live_mask_item_mic);
      sKeys.put("layout/live_mask_item_mic_avatar_0", com.fennevik.R.layout.live_mask_item_mic_avatar);
      sKeys.put("layout/live_mask_mic_fragment_0", com.fennevik.R.layout.live_mask_mic_fragment);
      sKeys.put("layout/live_mask_setting_avatar_fragment_0", com.fennevik.R.layout.live_mask_setting_avatar_fragment);
      sKeys.put("layout/live_mask_view_bottom_buttons_0", com.fennevik.R.layout.live_mask_view_bottom_buttons);
      sKeys.put("layout/live_view_input_edit_0", com.fennevik.R.layout.live_view_input_edit);
      sKeys.put("layout/daltavia_view_custom_avatar_0", com.fennevik.R.layout.daltavia_view_custom_avatar);
      sKeys.put("layout/daltavia_view_custom_text_0", com.fennevik.R.layout.daltavia_view_custom_text);
      sKeys.put("layout/dialog_hand_hold_reject_0", com.fennevik.R.layout.dialog_hand_hold_reject);
      sKeys.put("layout/dialog_live_mask_publish_0", com.fennevik.R.layout.dialog_live_mask_publish);
      sKeys.put("layout/fragment_mic_record_manager_0", com.fennevik.R.layout.fragment_mic_record_manager);
      sKeys.put("layout/fragment_apply_mic_manager_0", com.fennevik.R.layout.fragment_apply_mic_manager);
      sKeys.put("layout/fragment_role_manager_0", com.fennevik.R.layout.fragment_role_manager);
      sKeys.put("layout/live_mask_item_applying_members_0", com.fennevik.R.layout.live_mask_item_applying_members);
      sKeys.put("layout/live_mask_dialog_edit_notice_0", com.fennevik.R.layout.live_mask_dialog_edit_notice);
      sKeys.put("layout/gift_item_view_piece_packet_0", com.fennevik.R.layout.gift_item_view_piece_packet);
      // Entry order has no effect on a HashMap lookup; a later put with the same key would replace
      // the earlier value.
      sKeys.put("layout/fragment_convetrsation_ai_reply_0", com.fennevik.R.layout.fragment_convetrsation_ai_reply);
    }
  }
}
