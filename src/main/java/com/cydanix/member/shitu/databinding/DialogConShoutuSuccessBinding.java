/*
 * Holds typed references to the views of one dialog layout, built from a RecyclerView, several
 * TextViews and ImageViews nested inside ConstraintLayouts. inflate creates the view tree and
 * passes its root to bind. bind looks up each required child by id and throws naming the first
 * missing id, so a binding object exists only when all twelve children were found. The constructor
 * sets each public field once. getRoot hands back the outer ConstraintLayout so a dialog can use
 * it as its content.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;

public final class DialogConShoutuSuccessBinding implements ViewBinding {
  /**
   * Root of the tree: the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView topDecorImage;

  @NonNull
  public final ImageView leftDecorImage;

  @NonNull
  public final ImageView rightDecorImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView confirmText;

  /**
   * Stores each view exactly as given, with no checks. bind is the path that proves none is null,
   * so any direct caller must supply non-null views itself.
   */
  public DialogConShoutuSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout listLayout,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeImage, @NonNull ImageView titleImage,
      @NonNull ImageView topDecorImage, @NonNull ImageView leftDecorImage, @NonNull ImageView rightDecorImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView contentText, @NonNull TextView hintText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.titleImage = titleImage;
    this.topDecorImage = topDecorImage;
    this.leftDecorImage = leftDecorImage;
    this.rightDecorImage = rightDecorImage;
    this.recyclerView = recyclerView;
    this.contentText = contentText;
    this.hintText = hintText;
    this.confirmText = confirmText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConShoutuSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id most recently looked up. When a lookup fails and control breaks out
    // of this labeled block, the code after it still knows which view was absent.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both list_layout
      // and close_image are absent, only list_layout is reported because it is checked earlier.
      id = ResourceIds.content_layout;
      // The generic result is assigned straight to the field's type, so a view with this id but of
      // another class fails with ClassCastException rather than being reported as missing.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ResourceIds.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIds.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ResourceIds.top_decor_image;
      ImageView topDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (topDecorImage == null) {
        break missingId;
      }

      id = ResourceIds.left_decor_image;
      ImageView leftDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (leftDecorImage == null) {
        break missingId;
      }

      id = ResourceIds.right_decor_image;
      ImageView rightDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (rightDecorImage == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast comes last, so a root that is
      // not a ConstraintLayout throws ClassCastException only once every child has been found.
      return new DialogConShoutuSuccessBinding((ConstraintLayout) rootView, contentLayout, listLayout,
          backgroundImage, closeImage, titleImage, topDecorImage, leftDecorImage, rightDecorImage,
          recyclerView, contentText, hintText, confirmText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving the exception
    // a readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogConShoutuSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. parent is still passed so the inflater can build layout params suited to it.
    View root = inflater.inflate(LayoutIds.dialog_con_shoutu_success, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as any externally inflated view.
    return bind(root);
  }
}
