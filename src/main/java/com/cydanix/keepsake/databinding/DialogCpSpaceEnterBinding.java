/*
 * Binds the dialog layout named by LayoutIds.dialogCpSpaceEnter to typed final fields for its
 * image, frame, text and state-aware text children. inflate builds the view tree and passes it to
 * bind, which resolves each child through a ViewIds constant in a fixed order. bind either returns
 * a fully populated instance or throws, naming the first id it could not find. Several field names
 * differ from the ids they are read from, so each field's lookup in bind is the only reliable
 * guide to it.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds one reference per required child. The constructor performs no checks, so the non-null
 * fields rely on bind having found each view.
 */
public final class DialogCpSpaceEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * imageView2 reads ViewIds.imageView13, imageView3 reads ViewIds.cardView, and imageView4 reads
   * ViewIds.imageView2.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * textView1, textView2 and textView3 read ViewIds.textView18, textView19 and textView20, and
   * stateTextView1 reads ViewIds.stateTextView5.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final StateTextView stateTextView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public DialogCpSpaceEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull FrameLayout frameLayout1, @NonNull TextView textView1,
      @NonNull StateTextView stateTextView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.frameLayout1 = frameLayout1;
    this.textView1 = textView1;
    this.stateTextView1 = stateTextView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies the layout parameters, and it must be non-null when attachToParent is true,
   * because addView is then called on it before bind runs.
   */
  @NonNull
  public static DialogCpSpaceEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogCpSpaceEnter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSpaceEnterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // When the block is left by break, id names the lookup that failed. On success the method
    // returns from inside the block.
    missingId: {
      id = ViewIds.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.imageView13;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = ViewIds.textView18;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView5;
      StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView1 == null) {
        break missingId;
      }

      id = ViewIds.textView19;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textView20;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The argument order follows the constructor. imageView1 through imageView4 share a type, so
      // swapping any of them would still compile but bind the wrong views.
      return new DialogCpSpaceEnterBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, frameLayout1, textView1, stateTextView1, textView2, textView3);
    }
    // The message uses the resource name of the first id, in lookup order, that was not found
    // below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
