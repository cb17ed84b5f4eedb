/*
 * Binds a dialog layout holding a RecyclerView, two TextViews and two ImageViews under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves each child
 * by id and throws with the name of the first id it cannot find, so every returned binding has all
 * five views set. getRoot returns the root so the dialog can show it.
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

public final class DialogRecomShifuListBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCloseImage;

  @NonNull
  public final ImageView shifuTitleImage;

  @NonNull
  public final RecyclerView shifuRecyclerView;

  @NonNull
  public final TextView shifuTitleText;

  @NonNull
  public final TextView confirmText;

  /**
   * Takes the views as given; null checks happen only in bind.
   */
  public DialogRecomShifuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseImage, @NonNull ImageView shifuTitleImage,
      @NonNull RecyclerView shifuRecyclerView, @NonNull TextView shifuTitleText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.dialogCloseImage = dialogCloseImage;
    this.shifuTitleImage = shifuTitleImage;
    this.shifuRecyclerView = shifuRecyclerView;
    this.shifuTitleText = shifuTitleText;
    this.confirmText = confirmText;
  }

  /**
   * Returns ConstraintLayout instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecomShifuListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. id then still holds the id
    // that could not be found.
    missingId: {
      // Checked in field order. If dialog_close_image and confirm_text are both missing, only
      // dialog_close_image is reported.
      id = ResourceIds.dialog_close_image;
      ImageView dialogCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseImage == null) {
        break missingId;
      }

      id = ResourceIds.shifu_title_image;
      ImageView shifuTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (shifuTitleImage == null) {
        break missingId;
      }

      id = ResourceIds.shifu_recycler_view;
      // Assigned to RecyclerView directly, so a different view class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      RecyclerView shifuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shifuRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.shifu_title_text;
      TextView shifuTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shifuTitleText == null) {
        break missingId;
      }

      id = ResourceIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogRecomShifuListBinding((ConstraintLayout) rootView, dialogCloseImage, shifuTitleImage,
          shifuRecyclerView, shifuTitleText, confirmText);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRecomShifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout's own root. parent is used only for layout
    // params.
    View root = inflater.inflate(LayoutIds.dialog_recom_shifu_list, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
