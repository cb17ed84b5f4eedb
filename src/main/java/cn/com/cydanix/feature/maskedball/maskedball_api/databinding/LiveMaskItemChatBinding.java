package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.CustomAvatarWithRole;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.CustomSelectableTextView;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.CustomTextWithGuard;

/**
 * Views of the live_mask_item_chat layout, one field per view that needs code access. Fields are
 * final and never null after construction.
 */
public abstract class LiveMaskItemChatBinding extends ViewDataBinding {
  @NonNull
  public final CustomAvatarWithRole avatarWithRole;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final CustomSelectableTextView messageText;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final LinearLayout noticeMessageLayout;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final TextView systemRoleText;

  @NonNull
  public final View rightBlankView;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final CustomTextWithGuard roleTextWithGuard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subNoticeText;

  /** The view of id live_mask_chat_avatar_rl (its id-derived name). */
  @NonNull
  public final CustomAvatarWithRole liveMaskChatAvatarRl;
  /** The view of id live_mask_chat_bt (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatBt;
  /** The view of id live_mask_chat_date_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatDateTv;
  /** The view of id live_mask_chat_emoji_iv (its id-derived name). */
  @NonNull
  public final ImageView liveMaskChatEmojiIv;
  /** The view of id live_mask_chat_gift_count (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatGiftCount;
  /** The view of id live_mask_chat_gift_iv (its id-derived name). */
  @NonNull
  public final ImageView liveMaskChatGiftIv;
  /** The view of id live_mask_chat_msg_ll (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskChatMsgLl;
  /** The view of id live_mask_chat_msg_tv (its id-derived name). */
  @NonNull
  public final CustomSelectableTextView liveMaskChatMsgTv;
  /** The view of id live_mask_chat_nickname_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatNicknameTv;
  /** The view of id live_mask_chat_notice_msg_ll (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskChatNoticeMsgLl;
  /** The view of id live_mask_chat_notice_rl (its id-derived name). */
  @NonNull
  public final RelativeLayout liveMaskChatNoticeRl;
  /** The view of id live_mask_chat_notice_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatNoticeTv;
  /** The view of id live_mask_chat_right_blank (its id-derived name). */
  @NonNull
  public final View liveMaskChatRightBlank;
  /** The view of id live_mask_chat_role_ll (its id-derived name). */
  @NonNull
  public final CustomTextWithGuard liveMaskChatRoleLl;
  /** The view of id live_mask_chat_role_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatRoleTv;
  /** The view of id live_mask_chat_sub_notice_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskChatSubNoticeTv;
  /** The view of id textSystemRole (its id-derived name). */
  @NonNull
  public final TextView textSystemRole;

  /**
   * rightBarrier is passed in but not kept; no field exposes the barrier, only rightBlankView.
   */
  /** The row's root, of id live_mask_chat_base_cl (its id-derived name). */
  @NonNull
  public final ConstraintLayout liveMaskChatBaseCl;

  public LiveMaskItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAvatarWithRole avatarWithRole, ConstraintLayout rootLayout, TextView actionButton,
      TextView dateText, ImageView emojiImage, TextView giftCountText, ImageView giftImage,
      LinearLayout messageLayout, CustomSelectableTextView messageText, TextView nicknameText,
      LinearLayout noticeMessageLayout, RelativeLayout noticeLayout, TextView noticeText,
      Barrier rightBarrier, View rightBlankView, CustomTextWithGuard roleTextWithGuard,
      TextView roleText, TextView subNoticeText, TextView systemRoleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarWithRole = avatarWithRole;
    this.liveMaskChatBaseCl = rootLayout;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.emojiImage = emojiImage;
    this.giftCountText = giftCountText;
    this.giftImage = giftImage;
    this.messageText = messageText;
    this.messageLayout = messageLayout;
    this.nicknameText = nicknameText;
    this.noticeText = noticeText;
    this.noticeMessageLayout = noticeMessageLayout;
    this.noticeLayout = noticeLayout;
    this.systemRoleText = systemRoleText;
    this.rightBlankView = rightBlankView;
    this.roleText = roleText;
    this.roleTextWithGuard = roleTextWithGuard;
    this.rootLayout = rootLayout;
    this.subNoticeText = subNoticeText;
    this.liveMaskChatAvatarRl = avatarWithRole;
    this.liveMaskChatBt = actionButton;
    this.liveMaskChatDateTv = dateText;
    this.liveMaskChatEmojiIv = emojiImage;
    this.liveMaskChatGiftCount = giftCountText;
    this.liveMaskChatGiftIv = giftImage;
    this.liveMaskChatMsgLl = messageLayout;
    this.liveMaskChatMsgTv = messageText;
    this.liveMaskChatNicknameTv = nicknameText;
    this.liveMaskChatNoticeMsgLl = noticeMessageLayout;
    this.liveMaskChatNoticeRl = noticeLayout;
    this.liveMaskChatNoticeTv = noticeText;
    this.liveMaskChatRightBlank = rightBlankView;
    this.liveMaskChatRoleLl = roleTextWithGuard;
    this.liveMaskChatRoleTv = roleText;
    this.liveMaskChatSubNoticeTv = subNoticeText;
    this.textSystemRole = systemRoleText;
  }

  @NonNull
  public static LiveMaskItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so global binding adapters are honoured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call returns whichever Impl DataBindingUtil maps to live_mask_item_chat.
    return ViewDataBinding.<LiveMaskItemChatBinding>inflateInternal(inflater, R.layout.live_mask_item_chat, root, attachToRoot, component);
  }
}
