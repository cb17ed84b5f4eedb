/*
 * Binds the views of the dialog_ext_send_gift_task layout into one object whose fields give
 * direct, non-null access to them. inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and hands the root to bind. bind looks up eight child views by id in a
 * fixed order and fails on the first one absent, naming its resource in a NullPointerException.
 * Only when all are found does it build the binding. The root view fills two fields, container and
 * getRoot, which therefore hold the same ConstraintLayout.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import res.FragmentLayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExtSendGiftTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This field shares its name with the getRoot() method, which Java allows. It holds the same
   * object as container, not a separate child.
   */
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public DialogExtSendGiftTaskBinding(@NonNull ConstraintLayout container,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout getRoot,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.container = container;
    this.contentLayout = contentLayout;
    this.getRoot = getRoot;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns container, which bind sets to the root view, so reading the field getRoot gives the
    // same object.
    return container;
  }

  @NonNull
  public static DialogExtSendGiftTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so what comes back is the layout's own
    // root. parent must be non-null whenever attachToParent is true, or addView below throws.
    View root = inflater.inflate(FragmentLayoutIds.dialog_ext_send_gift_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtSendGiftTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id just before searching, so when a check breaks out, id still holds the
    // id that failed and the throw below reports it. A full run returns from inside and never
    // reaches the throw.
    missingId: {
      id = FragmentViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException. This runs after the contentLayout check, so a
      // missing contentLayout is reported first.
      ConstraintLayout getRoot = (ConstraintLayout) rootView;

      id = FragmentViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = FragmentViewIds.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = FragmentViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = FragmentViewIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = FragmentViewIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = FragmentViewIds.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = FragmentViewIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = FragmentViewIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogExtSendGiftTaskBinding((ConstraintLayout) rootView, contentLayout, getRoot,
          frameLayout, imageView1, imageView2, imageView3, imageView4, textView1, textView2, textView3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
