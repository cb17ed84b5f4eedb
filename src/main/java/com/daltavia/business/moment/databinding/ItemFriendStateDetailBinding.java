/*
 * Binds the item_friend_state_detail layout in two stages. First, bind finds sixteen children
 * under a ConstraintLayout root using ResourceIds ids, in a fixed order, and throws on the first
 * one absent. It then builds the binding and fills eleven more public fields through requireView,
 * using ids from a separate R class. Both stages use the same missing-view message. inflate
 * creates the tree and calls bind; a binding made directly with the constructor leaves the eleven
 * later fields null.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView;

public final class ItemFriendStateDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarCircleView avatarBg;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AvatarCircleView bgAvatar;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Typed ConstraintLayout, so the view found under the imageView id must be a ConstraintLayout or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final ConstraintLayout initLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView momentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView distanceText;

  /**
   * Plain View type; only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  // Views the adapter/screen reads that the bound layout lacked; bound after the constructor.
  @NonNull
  public com.daltavia.feature.moment.friend.ui.view.AvatarCircleView friendAvatar;
  @NonNull
  public android.widget.ImageView badgeView;
  @NonNull
  public android.widget.TextView likeCountText;
  @NonNull
  public android.widget.TextView contentText;
  @NonNull
  public android.widget.ImageView levelIcon;
  @NonNull
  public android.widget.ImageView coverImage;
  @NonNull
  public com.daltavia.feature.moment.friend.ui.view.AvatarCircleView avatarView;
  @NonNull
  public android.widget.ImageView genderIcon;
  @NonNull
  public android.widget.TextView commentCountText;
  @NonNull
  public android.widget.ImageView emojiIcon;
  @NonNull
  public android.widget.TextView nameText;

  /**
   * Sets the root and the sixteen final views only. The eleven non-final fields keep their default
   * null until bind assigns them.
   */
  public ItemFriendStateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarCircleView avatarBg, @NonNull ImageView badge,
      @NonNull AvatarCircleView bgAvatar, @NonNull ImageView gender, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ConstraintLayout imageView,
      @NonNull ConstraintLayout initLayout, @NonNull TextView nicknameText,
      @NonNull TextView timeText, @NonNull TextView momentText, @NonNull TextView likeText,
      @NonNull TextView commentNum, @NonNull TextView distanceText, @NonNull View divider) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.badge = badge;
    this.bgAvatar = bgAvatar;
    this.gender = gender;
    this.image = image;
    this.image2 = image2;
    this.image3 = image3;
    this.imageView = imageView;
    this.initLayout = initLayout;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.momentText = momentText;
    this.likeText = likeText;
    this.commentNum = commentNum;
    this.distanceText = distanceText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendStateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the flag below decides whether addView attaches the
    // root.
    View root = inflater.inflate(LayoutIds.item_friend_state_detail, parent, false);
    // With the flag true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendStateDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup writes id before its test, so a break leaves id on the failing view. If
    // avatar_bg is present but badge and divider are absent, id stops at badge and divider is
    // never checked.
    missingId: {
      id = ResourceIds.avatar_bg;
      // findChildViewById is generic, so a view of the wrong class under an id fails with
      // ClassCastException at the assignment, not with the missing-view message.
      AvatarCircleView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = ResourceIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.bg_avatar;
      AvatarCircleView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = ResourceIds.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The view under this id is taken as a ConstraintLayout; a different class there throws
      // ClassCastException rather than a missing-view error.
      id = ResourceIds.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.init_layout;
      ConstraintLayout initLayout = ViewBindings.findChildViewById(rootView, id);
      if (initLayout == null) {
        break missingId;
      }

      id = ResourceIds.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ResourceIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.moment_text;
      TextView momentText = ViewBindings.findChildViewById(rootView, id);
      if (momentText == null) {
        break missingId;
      }

      id = ResourceIds.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = ResourceIds.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = ResourceIds.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The instance is built before the second-stage lookups so that their results can be written
      // straight into its non-final fields.
      ItemFriendStateDetailBinding binding = new ItemFriendStateDetailBinding((ConstraintLayout) rootView, avatarBg, badge,
          bgAvatar, gender, image, image2, image3, imageView, initLayout, nicknameText, timeText,
          momentText, likeText, commentNum, distanceText, divider);
      // These calls sit outside the labeled block, so a missing view cannot take the break path;
      // requireView throws instead, and the partly filled binding is never returned. They run in
      // this order, so friendAvatar is checked first.
      binding.friendAvatar = requireView(rootView, com.fennevik.R.id.state_detail_friend_avatar);
      binding.badgeView = requireView(rootView, com.fennevik.R.id.state_detail_badge_view);
      binding.likeCountText = requireView(rootView, com.fennevik.R.id.state_detail_like_count_text);
      binding.contentText = requireView(rootView, com.fennevik.R.id.state_detail_content_text);
      binding.levelIcon = requireView(rootView, com.fennevik.R.id.state_detail_level_icon);
      binding.coverImage = requireView(rootView, com.fennevik.R.id.state_detail_cover_image);
      binding.avatarView = requireView(rootView, com.fennevik.R.id.state_detail_avatar_view);
      binding.genderIcon = requireView(rootView, com.fennevik.R.id.state_detail_gender_icon);
      binding.commentCountText = requireView(rootView, com.fennevik.R.id.state_detail_comment_count_text);
      binding.emojiIcon = requireView(rootView, com.fennevik.R.id.state_detail_emoji_icon);
      binding.nameText = requireView(rootView, com.fennevik.R.id.state_detail_name_text);
      return binding;
    }
    // Reached only from a break in the first stage; the message ends with the package:type/entry
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    // T is inferred from the field being assigned; for example, assigning to levelIcon makes T
    // ImageView, and a view of another class fails with ClassCastException at that assignment.
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message is built the same way as in bind, so its text does not show which stage found
      // the absent view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
