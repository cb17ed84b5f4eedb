/*
 * Binds a dialog layout rooted at a StateLinearLayout: four text views, an edit text, an image
 * view and the root again as contentLayout. inflate builds the tree from
 * ResourceIds2.music_create_live_dialog and passes it to bind. bind resolves children in a fixed
 * order and throws NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class MusicCreateLiveDialogBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText editText;

  @NonNull
  public final StateLinearLayout contentLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView4;

  public MusicCreateLiveDialogBinding(@NonNull StateLinearLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull EditText editText,
      @NonNull StateLinearLayout contentLayout, @NonNull TextView textView3,
      @NonNull ImageView imageView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.textView3 = textView3;
    this.imageView = imageView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null in that case. The parent is still passed to inflate so the root gets proper layout
   * parameters.
   */
  @NonNull
  public static MusicCreateLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.music_create_live_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is music_item_one, create_live_text_two, create_live_edit_text, then the root
   * cast, then create_live_text_three, create_live_image and create_live_text_four. That order
   * decides which problem is reported first.
   */
  @NonNull
  public static MusicCreateLiveDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup leaves the block with id set to the missing view's id, which the code
    // after the block turns into an exception.
    missingId: {
      // The first text view is found under music_item_one, the same constant
      // MusicLiveSingleMenuBinding uses for its first button.
      id = DranoLorApiConstants.music_item_one;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_live_text_two;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_live_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child, so contentLayout and
      // rootView always refer to the same view. If the root is not a StateLinearLayout, this cast
      // throws ClassCastException after the first three lookups have passed, and the remaining
      // lookups never run.
      StateLinearLayout contentLayout = (StateLinearLayout) rootView;

      id = DranoLorApiConstants.create_live_text_three;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_live_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.create_live_text_four;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reaching this point means all six lookups returned non-null views.
      return new MusicCreateLiveDialogBinding((StateLinearLayout) rootView, textView1, textView2,
          editText, contentLayout, textView3, imageView, textView4);
    }
    // id holds the first id whose lookup returned null; getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
