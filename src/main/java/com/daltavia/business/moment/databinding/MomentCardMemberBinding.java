/*
 * Binds the moment_card_member layout to typed fields so callers can reach its child views without
 * repeated lookups. A binding comes either from inflate, which inflates the layout and hands its
 * root to bind, or from bind called on a root inflated elsewhere. bind looks up each child by
 * resource ID in a fixed order and constructs the binding only when all of them are found. The
 * first ID with no matching view ends the lookup with a NullPointerException naming that ID. An
 * instance holds only final view references set once in the constructor.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * All view fields are final and assigned once, so a binding stays tied to the view tree it was
 * built from; binding a different tree means calling bind or inflate again.
 */
public final class MomentCardMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to LinearLayout, so the layout's
   * outermost element has to be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitWaveView waveView;

  @NonNull
  public final MomentLikeButton likeButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final StateLinearLayout actionLayout;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final UiKitSVGAImageView giftAnimView;

  @NonNull
  public final UiKitSVGAImageView likeAnimView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final StateTextView followText;

  @NonNull
  public final StateTextView chatText;

  @NonNull
  public final StateTextView shareText;

  @NonNull
  public final View divider;

  public MomentCardMemberBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitWaveView waveView, @NonNull MomentLikeButton likeButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull ImageView commentImage,
      @NonNull ImageView followImage, @NonNull ImageView genderImage,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout tagLayout,
      @NonNull StateLinearLayout actionLayout, @NonNull ImageView moreImage,
      @NonNull ImageView shareImage, @NonNull UiKitSVGAImageView giftAnimView,
      @NonNull UiKitSVGAImageView likeAnimView, @NonNull TextView ageText,
      @NonNull TextView commentCountText, @NonNull TextView contentText,
      @NonNull TextView likeCountText, @NonNull TextView locationText,
      @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull StateTextView followText, @NonNull StateTextView chatText,
      @NonNull StateTextView shareText, @NonNull View divider) {
    this.rootView = rootView;
    this.waveView = waveView;
    this.likeButton = likeButton;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.commentImage = commentImage;
    this.followImage = followImage;
    this.genderImage = genderImage;
    this.bottomLayout = bottomLayout;
    this.infoLayout = infoLayout;
    this.topLayout = topLayout;
    this.tagLayout = tagLayout;
    this.actionLayout = actionLayout;
    this.moreImage = moreImage;
    this.shareImage = shareImage;
    this.giftAnimView = giftAnimView;
    this.likeAnimView = likeAnimView;
    this.ageText = ageText;
    this.commentCountText = commentCountText;
    this.contentText = contentText;
    this.likeCountText = likeCountText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.followText = followText;
    this.chatText = chatText;
    this.shareText = shareText;
    this.divider = divider;
  }

  /**
   * Satisfies ViewBinding, so generic code can obtain the root without knowing the concrete
   * binding type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCardMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches. Passing
    // parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(LayoutIds.moment_card_member, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout. When attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child view is absent the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static MomentCardMemberBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds the ID that was not
    // found.
    int id;
    // Labeled block used as a single failure exit: a null result breaks out to the error code
    // after the block, and only the final return leaves it on success.
    missingId: {
      id = ResourceIds.card_wave_view;
      // findChildViewById returns null when no descendant carries the ID. Its generic result is
      // assigned to the declared type, so a view of another class under the same ID fails with
      // ClassCastException instead of being reported as absent.
      UiKitWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = ResourceIds.card_like_button;
      MomentLikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = ResourceIds.card_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.card_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.card_comment_image;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = ResourceIds.card_follow_image;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = ResourceIds.card_gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = ResourceIds.card_bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_action_layout;
      StateLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = ResourceIds.card_share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ResourceIds.card_gift_anim_view;
      UiKitSVGAImageView giftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimView == null) {
        break missingId;
      }

      id = ResourceIds.card_like_anim_view;
      UiKitSVGAImageView likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = ResourceIds.card_age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = ResourceIds.card_comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = ResourceIds.card_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.card_like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = ResourceIds.card_location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ResourceIds.card_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.card_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.card_follow_text;
      StateTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = ResourceIds.card_chat_text;
      StateTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = ResourceIds.card_share_text;
      StateTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = ResourceIds.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast here, after the
      // lookups, so a root that is not a LinearLayout raises ClassCastException only once all
      // children have been found.
      return new MomentCardMemberBinding((LinearLayout) rootView, waveView, likeButton,
          frameLayout, avatarImage, badgeImage, commentImage, followImage, genderImage,
          bottomLayout, infoLayout, topLayout, tagLayout, actionLayout, moreImage, shareImage,
          giftAnimView, likeAnimView, ageText, commentCountText, contentText, likeCountText,
          locationText, nameText, timeText, followText, chatText, shareText, divider);
    }
    // Converts the numeric ID into its full resource name for the message. For example, if
    // card_badge_image is absent, the first four lookups succeed, id is left at card_badge_image,
    // the block exits, and that name ends the message; later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
