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

  /**
   * rightBarrier is passed in but not kept; no field exposes the barrier, only rightBlankView.
   */
  public LiveMaskItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAvatarWithRole avatarWithRole, ConstraintLayout rootLayout, TextView actionButton,
      TextView dateText, ImageView emojiImage, TextView giftCountText, ImageView giftImage,
      LinearLayout messageLayout, CustomSelectableTextView messageText, TextView nicknameText,
      LinearLayout noticeMessageLayout, RelativeLayout noticeLayout, TextView noticeText,
      Barrier rightBarrier, View rightBlankView, CustomTextWithGuard roleTextWithGuard,
      TextView roleText, TextView subNoticeText, TextView systemRoleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarWithRole = avatarWithRole;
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
