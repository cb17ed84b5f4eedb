/*
 * Binds the views of the game top layout to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree from ResourceIds2.gameTopLayout and hands its root to
 * bind. bind looks up fourteen children by the ids in DranoLorApiConstants and passes them, with
 * the root, to the constructor. The root itself is cast rather than searched, and it fills both
 * rootLayout and gameLayout. If any child is absent, bind stops at the first one and throws with
 * that view's resource name, so a binding is returned only when every lookup succeeded.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveGameTopViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind fills this with the root view itself, so it is the same object as rootLayout and changes
   * made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only stores the given references and does no lookup or null check of its own; bind is the path
   * that checks every argument before calling it.
   */
  public PublicLiveGameTopViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout gameLayout, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView image6, @NonNull ImageView image7, @NonNull ImageView image8,
      @NonNull StateLinearLayout stateLayout, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootLayout = rootLayout;
    this.gameLayout = gameLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.stateLayout = stateLayout;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * For a binding produced by bind or inflate, this is the rootView that was bound.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PublicLiveGameTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build the root's
    // layout parameters, and it returns the layout's own root rather than parent; attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(ResourceIds2.gameTopLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been
    // placed in parent.
    return bind(root);
  }

  @NonNull
  public static PublicLiveGameTopViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block acts as a single exit: a break skips the constructor and falls through to
    // the throw with id still holding the failed lookup. For example, if image1 to image4 exist
    // but image5 does not, id equals DranoLorApiConstants.image5 when the block ends.
    missingId: {
      // The root is cast rather than found because findChildViewById searches only beneath
      // rootView; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout gameLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.image1;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException at this assignment instead of yielding null.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; rootView fills rootLayout here and
      // gameLayout through the earlier cast.
      return new PublicLiveGameTopViewBinding((ConstraintLayout) rootView, gameLayout, image1,
          image2, image3, image4, image5, image6, image7, image8, stateLayout, linearLayout,
          relativeLayout, textView1, textView2, textView3);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view; Java requires id to be assigned before every break, so it is always defined here.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of inflate, so inflating a layout that lacks any of these
    // ids fails at that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
