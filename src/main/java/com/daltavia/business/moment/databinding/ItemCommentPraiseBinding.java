/*
 * Binds the item_comment_praise layout: a RelativeLayout root holding an icon, a divider and two
 * line views, emoji-capable text for the content and for a reply, a CardView and a name TextView,
 * a LinearLayout and ImageView for praise, a reply RelativeLayout and a time TextView. bind finds
 * twelve children by id in a fixed order and throws naming the first one absent. contentLayout is
 * not looked up; it is the root itself. inflate creates the tree and calls bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;

public final class ItemCommentPraiseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView acIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast; bottomLine and topLine
   * are typed the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final UiKitEmojiconTextView momentContent;

  /**
   * A CardView; the name text is held separately in momentNameText.
   */
  @NonNull
  public final CardView momentName2;

  @NonNull
  public final TextView momentNameText;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final UiKitEmojiconTextView replyText;

  @NonNull
  public final TextView time;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  /**
   * Public and unchecked: it stores whatever fourteen views it is given. Only bind guarantees that
   * they come from this layout.
   */
  public ItemCommentPraiseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acIcon,
      @NonNull RelativeLayout contentLayout, @NonNull View divider,
      @NonNull UiKitEmojiconTextView momentContent, @NonNull CardView momentName2,
      @NonNull TextView momentNameText, @NonNull LinearLayout praiseLayout,
      @NonNull ImageView praiseIcon, @NonNull RelativeLayout replyLayout,
      @NonNull UiKitEmojiconTextView replyText, @NonNull TextView time, @NonNull View bottomLine,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.acIcon = acIcon;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.momentContent = momentContent;
    this.momentName2 = momentName2;
    this.momentNameText = momentNameText;
    this.praiseLayout = praiseLayout;
    this.praiseIcon = praiseIcon;
    this.replyLayout = replyLayout;
    this.replyText = replyText;
    this.time = time;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag and the addView below.
    View root = inflater.inflate(LayoutIds.item_comment_praise, parent, false);
    // With the flag true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPraiseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup writes id before testing it, so a break leaves id on the failing view. For
    // example, if both acIcon and time are absent, the break after the first lookup leaves id at
    // ac_icon, and time is never checked.
    missingId: {
      id = ResourceIds.ac_icon;
      ImageView acIcon = ViewBindings.findChildViewById(rootView, id);
      if (acIcon == null) {
        break missingId;
      }

      // The root is cast here, after the icon lookup, so a wrong root type only surfaces as
      // ClassCastException once ac_icon has been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.momentContent;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at the assignment, not with the missing-view message.
      UiKitEmojiconTextView momentContent = ViewBindings.findChildViewById(rootView, id);
      if (momentContent == null) {
        break missingId;
      }

      id = ResourceIds.momentName2;
      CardView momentName2 = ViewBindings.findChildViewById(rootView, id);
      if (momentName2 == null) {
        break missingId;
      }

      id = ResourceIds.momentNameText;
      TextView momentNameText = ViewBindings.findChildViewById(rootView, id);
      if (momentNameText == null) {
        break missingId;
      }

      id = ResourceIds.praise_layout;
      LinearLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = ResourceIds.praise_icon;
      ImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = ResourceIds.replyLayout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = ResourceIds.replyText;
      UiKitEmojiconTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = ResourceIds.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The two line views are checked last; a layout lacking only one of them still fails, but
      // only after all ten earlier lookups have succeeded.
      id = ResourceIds.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ResourceIds.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Both root arguments come from the same object: the cast root and contentLayout.
      return new ItemCommentPraiseBinding((RelativeLayout) rootView, acIcon, contentLayout, divider,
          momentContent, momentName2, momentNameText, praiseLayout, praiseIcon, replyLayout,
          replyText, time, bottomLine, topLine);
    }
    // Reached only via a break; the message appends the package:type/entry name of the last id
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
