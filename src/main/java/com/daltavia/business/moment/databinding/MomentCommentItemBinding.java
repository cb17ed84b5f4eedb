/*
 * Binds the moment_comment_item layout to typed fields for the comment row's child views. inflate
 * inflates the layout against the parent without attaching, optionally adds it, and then passes
 * the root to bind. bind casts the root to LinearLayout first, then looks up each child by
 * resource ID in a fixed order. It builds the binding only when all lookups succeed; the first ID
 * with no matching view ends the lookup with a NullPointerException naming it. When built through
 * bind, rootView and rootLayout refer to the same object.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.ExpandableEmojiTextView_2;
import com.daltavia.business.moment.view.MomentNewLaudButton;
import com.daltavia.core.uikit.view.stateview.StateImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds only final view references and no other state, so one binding maps to exactly one inflated
 * view tree.
 */
public final class MomentCommentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from bind, this is the same object as rootLayout,
   * so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ExpandableEmojiTextView_2 contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StateImageView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final MomentNewLaudButton likeButton;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final StateTextView chatText;

  @NonNull
  public final StateTextView shareText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeAgoText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View lineView;

  public MomentCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView ageText,
      @NonNull ExpandableEmojiTextView_2 contentText, @NonNull TextView nameText,
      @NonNull StateImageView avatarImage, @NonNull ImageView genderImage,
      @NonNull ImageView shareImage, @NonNull MomentNewLaudButton likeButton,
      @NonNull TextView likeCountText, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout replyLayout, @NonNull TextView locationText,
      @NonNull View divider, @NonNull ImageView moreImage, @NonNull ConstraintLayout giftLayout,
      @NonNull TextView replyCountText, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout bottomLayout, @NonNull StateTextView chatText,
      @NonNull StateTextView shareText, @NonNull TextView timeText,
      @NonNull TextView timeAgoText, @NonNull ConstraintLayout footerLayout,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ageText = ageText;
    this.contentText = contentText;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.shareImage = shareImage;
    this.likeButton = likeButton;
    this.likeCountText = likeCountText;
    this.infoLayout = infoLayout;
    this.replyLayout = replyLayout;
    this.locationText = locationText;
    this.divider = divider;
    this.moreImage = moreImage;
    this.giftLayout = giftLayout;
    this.replyCountText = replyCountText;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.chatText = chatText;
    this.shareText = shareText;
    this.timeText = timeText;
    this.timeAgoText = timeAgoText;
    this.footerLayout = footerLayout;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent while still returning the inflated view, which is what bind needs; inflating with
    // attach set would return the parent instead.
    View root = inflater.inflate(LayoutIds.moment_comment_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, provided its tree carries every ID
   * below with views of the expected classes.
   */
  @NonNull
  public static MomentCommentItemBinding bind(@NonNull View rootView) {
    // The root view also serves as the second layout field.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Because the cast above runs before any lookup, a root that is not a LinearLayout throws
    // ClassCastException before any absent child is reported. id is reassigned before each lookup
    // so that on failure it names the one that was not found.
    int id;
    // Single failure exit: any null lookup breaks out to the error code after the block, and only
    // the return leaves it on success.
    missingId: {
      id = ResourceIds.comment_age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = ResourceIds.comment_content_text;
      // The result is assigned to ExpandableEmojiTextView_2, so the view under this ID has to be
      // of that class; a plain TextView there raises ClassCastException rather than counting as
      // absent.
      ExpandableEmojiTextView_2 contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.comment_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.comment_avatar_image;
      StateImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.comment_gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = ResourceIds.comment_share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ResourceIds.comment_like_button;
      MomentNewLaudButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = ResourceIds.comment_like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = ResourceIds.comment_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.comment_reply_layout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = ResourceIds.comment_location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ResourceIds.comment_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.comment_more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = ResourceIds.comment_gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = ResourceIds.comment_reply_count_text;
      TextView replyCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      id = ResourceIds.comment_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.comment_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.comment_chat_text;
      StateTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = ResourceIds.comment_share_text;
      StateTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = ResourceIds.comment_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.comment_time_ago_text;
      TextView timeAgoText = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoText == null) {
        break missingId;
      }

      id = ResourceIds.comment_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required ID resolved to a view.
      id = ResourceIds.comment_line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // rootLayout is passed for both the rootView and rootLayout parameters, which makes the two
      // fields aliases of one view.
      return new MomentCommentItemBinding(rootLayout, rootLayout, ageText, contentText,
          nameText, avatarImage, genderImage, shareImage, likeButton, likeCountText, infoLayout,
          replyLayout, locationText, divider, moreImage, giftLayout, replyCountText,
          headerLayout, bottomLayout, chatText, shareText, timeText, timeAgoText, footerLayout,
          lineView);
    }
    // For example, if comment_reply_layout is absent, the lookups through comment_info_layout
    // succeed, id stays at comment_reply_layout when the block exits, and its resource name ends
    // the message; the remaining IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means this path never fills the binding's @NonNull fields with null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
