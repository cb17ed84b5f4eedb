/*
 * Holds typed references to the views of the edit-AI-image dialog layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by resource id, in a fixed
 * order, and either returns a binding holding all nine children or throws a NullPointerException
 * naming the first id it could not find. The root must be a ConstraintLayout because bind casts it
 * to that type.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class DialogPublishEditAiImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final StateTextView stateTextView;

  /**
   * Stores the references without checking them; bind is the path that ensures each one was found.
   */
  public DialogPublishEditAiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull StateTextView stateTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.stateTextView = stateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishEditAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout parameters but returns the
    // layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(LibraryResourceIds.dialogPublishEditAiImage, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishEditAiImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so the statements after
    // it run only on failure.
    missingId: {
      id = ResourceIdTable.editAiImageCheckBox;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageSecondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ResourceIdTable.editAiImageStateTextView;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogPublishEditAiImageBinding((ConstraintLayout) rootView, checkBox,
          linearLayout, imageView, loadingView, recyclerView, secondRecyclerView, textView,
          secondTextView, stateTextView);
    }
    // For example, if the loading view is absent, id still holds editAiImageLoadingView, and the
    // resource name of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
