/*
 * Wraps a view tree whose root is a ConstraintLayout, giving one final field for each of thirteen
 * required child views. Callers either go through inflate, which inflates
 * LayoutIds.dialogBecomeCpBig and hands the new root to bind, or call bind on a root they already
 * hold. bind looks up each child by id in a fixed order. It builds the binding only when every
 * lookup succeeds and otherwise throws, naming the first missing id. The fields are never
 * reassigned, so the binding keeps pointing at the views it found at construction.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.UikitSpineView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogBecomeCpBigBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final UikitSpineView spineViewId;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  public DialogBecomeCpBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull UikitSpineView spineViewId, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull StateTextView stateTextView, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.spineViewId = spineViewId;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.stateTextView = stateTextView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the children of the root and their descendants, not the root
   * itself. A view with the right id but another class fails with ClassCastException at the
   * assignment instead of reaching the null check.
   */
  @NonNull
  public static DialogBecomeCpBigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The lookup order decides what an error reports. If both this view and the one for
      // cpBigTextView5Id were absent, only this id appears in the message, because the block is
      // left at the first null.
      id = ViewIds.listener;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.cpBigImageView2Id;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.cpBigImageView3Id;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.cpBigImageView4Id;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.frameContainerId;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.spineViewId;
      UikitSpineView spineViewId = ViewBindings.findChildViewById(rootView, id);
      if (spineViewId == null) {
        break missingId;
      }

      id = ViewIds.cpBigTextView1Id;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.cpBigTextView2Id;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.stateTextViewId;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = ViewIds.cpBigTextView3Id;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.cpBigTextView4Id;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.cpBigTextView5Id;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have succeeded.
      return new DialogBecomeCpBigBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, contentLayout, frameContainer, spineViewId, textView1, textView2,
          stateTextView, textView3, textView4, textView5);
    }
    // id still holds the value from the failed lookup, because each step assigns it before
    // searching. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBecomeCpBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the parent shape the root's LayoutParams while
    // leaving attachment to the next lines.
    View root = inflater.inflate(LayoutIds.dialogBecomeCpBig, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated layout that lacks a required child fails here rather
    // than when a field is first used.
    return bind(root);
  }
}
