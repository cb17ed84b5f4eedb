/*
 * Binds one inflated card layout to typed view references. `inflate` builds the view tree from
 * `LayoutIds.fragmentInfoCardOther` and hands the root to `bind`. `bind` looks up each required
 * child by its `MemberInfoIds` id and passes them all to the constructor. The resulting object
 * only holds final references, so callers reach the views through its fields instead of repeated
 * lookups. If any child is absent, `bind` stops at the first gap and throws with that view's
 * resource name, so the layout and this class must agree on every id.
 */
package com.cydanix.member.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import member.route.LayoutIds;
import member.route.MemberInfoIds;

/**
 * Implements `ViewBinding` so generic code can reach the tree root through `getRoot`. Every field
 * is assigned once in the constructor and is annotated as never null.
 */
public final class FragmentInfoCardOtherBinding implements ViewBinding {
  /**
   * Root of the tree: `bind` casts the view it receives to this type, and `getRoot` returns it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Held as a plain `View`, so only `View` methods are available on it without a cast.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the given views without checking them. `bind` is the path that guarantees each one was
   * found, so a direct caller must supply non-null views taken from the same tree.
   */
  public FragmentInfoCardOtherBinding(@NonNull NestedScrollView nestedScrollView,
      @NonNull View placeholderView, @NonNull ConstraintLayout constraintLayout,
      @NonNull StateConstraintLayout stateConstraintLayout,
      @NonNull ShapeableImageView shapeableImage, @NonNull ImageView primaryImage,
      @NonNull ImageView secondaryImage, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull StateTextView stateTextView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView contentText,
      @NonNull TextView priceText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView tagText, @NonNull TextView countText, @NonNull TextView infoText,
      @NonNull TextView descText, @NonNull TextView actionText, @NonNull TextView footerText) {
    this.nestedScrollView = nestedScrollView;
    this.placeholderView = placeholderView;
    this.constraintLayout = constraintLayout;
    this.stateConstraintLayout = stateConstraintLayout;
    this.shapeableImage = shapeableImage;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.stateTextView = stateTextView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.tagText = tagText;
    this.countText = countText;
    this.infoText = infoText;
    this.descText = descText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  /**
   * Returns the object passed as the first constructor argument, not a freshly looked-up view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return nestedScrollView;
  }

  @NonNull
  public static FragmentInfoCardOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so attaching is decided just below. The parent is still
    // passed, so the root's layout params are generated from it.
    View root = inflater.inflate(LayoutIds.fragmentInfoCardOther, parent, false);
    // When requested, the root is added to `parent` after inflation. `bind` then runs on the same
    // view object whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoCardOtherBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: every lookup breaks out to the error path on null. Only completing all
    // lookups reaches the return inside it.
    missingId: {
      id = MemberInfoIds.placeholderView;
      // `findChildViewById` searches the children of `rootView`, not `rootView` itself, and yields
      // null when no child has this id.
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = MemberInfoIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = MemberInfoIds.stateConstraintLayout;
      StateConstraintLayout stateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout == null) {
        break missingId;
      }

      id = MemberInfoIds.shapeableImage;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = MemberInfoIds.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = MemberInfoIds.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = MemberInfoIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = MemberInfoIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if both `stateTextView` and `titleText` are
      // absent, `id` still holds `MemberInfoIds.stateTextView` when the break happens, so only
      // that first missing view is reported.
      id = MemberInfoIds.stateTextView;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = MemberInfoIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MemberInfoIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = MemberInfoIds.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = MemberInfoIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = MemberInfoIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = MemberInfoIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = MemberInfoIds.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = MemberInfoIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = MemberInfoIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = MemberInfoIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = MemberInfoIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = MemberInfoIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // `rootView` must itself be a `NestedScrollView`. Any other root type fails this cast with a
      // `ClassCastException`, even after every child was found.
      return new FragmentInfoCardOtherBinding((NestedScrollView) rootView, placeholderView,
          constraintLayout, stateConstraintLayout, shapeableImage, primaryImage, secondaryImage,
          linearLayout, recyclerView, stateTextView, titleText, subtitleText, contentText,
          priceText, nameText, timeText, tagText, countText, infoText, descText, actionText,
          footerText);
    }
    // Reached only through a break. `getResourceName` turns the numeric id into its
    // package:type/entry name for the message, and itself throws `Resources.NotFoundException` if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
