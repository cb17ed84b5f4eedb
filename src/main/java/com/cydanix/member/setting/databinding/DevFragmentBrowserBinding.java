/*
 * Binds the dev_fragment_browser layout, whose root is a ConstraintLayout, to seven typed child
 * references: an image, a button, a text field, two guidelines and two text views. inflate builds
 * the view tree and hands it to bind. bind resolves each required id in a fixed order and throws
 * on the first one that is missing.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.LayoutIds;
import support.ViewIds;

public final class DevFragmentBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView bottomTextView;

  public DevFragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Button button, @NonNull EditText editText,
      @NonNull Guideline startGuideline, @NonNull TextView titleTextView,
      @NonNull Guideline endGuideline, @NonNull TextView bottomTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.editText = editText;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.endGuideline = endGuideline;
    this.bottomTextView = bottomTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the root itself. When attachToParent is true, the root is then added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dev_fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevFragmentBrowserBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so that a break can report the id that was not found.
    int id;
    missingId: {
      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Guidelines are views in the tree too, so they count as required, and a layout without them
      // fails to bind.
      id = ViewIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottom_text_view;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new DevFragmentBrowserBinding((ConstraintLayout) rootView, imageView, button, editText,
          startGuideline, titleTextView, endGuideline, bottomTextView);
    }
    // Example: if edit_text is missing, id still equals ViewIds.edit_text, and the
    // NullPointerException message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
