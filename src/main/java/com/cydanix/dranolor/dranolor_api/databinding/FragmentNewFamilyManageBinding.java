/*
 * Inflates or wraps the fragmentNewFamilyManage layout from ResourceIds2 and keeps final
 * references to its ConstraintLayout root and twenty-three of its child views, so callers skip
 * repeated id lookups. Control runs from inflate to bind to the constructor. inflate builds the
 * view tree, bind finds each required view by an id from DranoLorApiConstants, and the constructor
 * only stores what bind found. bind never builds a partial binding, so every field of an existing
 * instance is set. The references are fixed for the life of the instance.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Binds the views of the {@link ResourceIds2#fragmentNewFamilyManage} layout.
 */
public final class FragmentNewFamilyManageBinding implements ViewBinding{
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up under the cardBinding id, not under an id named after this field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final StateLinearLayout stateLinearLayout;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the constructor parameter divider and looked up by the dividerView id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  /**
   * The ten text views map one to one to the textView1 through textView10 ids, with matching
   * numbers.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  /**
   * Declared last here, but passed to the constructor right after titleBar and ahead of the text
   * views.
   */
  @NonNull
  public final StateTextView stateTextView;

  /**
   * Stores each argument unchanged. The parameter order differs from the field order: frameLayout
   * comes before shapeImage, and stateTextView comes before textView1. Callers must follow this
   * signature, because swapping two arguments of the same type, such as two TextViews, still
   * compiles but binds the wrong views.
   */
  public FragmentNewFamilyManageBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cardView,
      @NonNull StateLinearLayout stateLinearLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull ShapeableImageView shapeImage,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull View divider,
      @NonNull UiKitTitleBar titleBar,
      @NonNull StateTextView stateTextView,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull TextView textView7,
      @NonNull TextView textView8,
      @NonNull TextView textView9,
      @NonNull TextView textView10,
      @NonNull View separatorTop,
      @NonNull View separatorBottom) {
    this.root = root;
    this.cardView = cardView;
    this.stateLinearLayout = stateLinearLayout;
    this.frameLayout = frameLayout;
    this.shapeImage = shapeImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.dividerView = divider;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.stateTextView = stateTextView;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers get the layout
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot set to false, so parent, when given, only supplies layout
   * parameters. The view is then added by hand, and only when attachToParent is true. That path
   * calls parent.addView, so parent must be non-null whenever attachToParent is true. Every path
   * ends in bind, so a layout missing a required view throws here.
   */
  @NonNull
  public static FragmentNewFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.fragmentNewFamilyManage, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding, or throws NullPointerException
   * naming the first id that was not found. rootView must itself be a ConstraintLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentNewFamilyManageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the return at its end
    // is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so the error names only
      // that view. For example, if both titleBar and textView3 are missing, the message names the
      // titleBar resource.
      id = DranoLorApiConstants.cardBinding;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLinearLayout;
      StateLinearLayout stateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLinearLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateTextView;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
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

      id = DranoLorApiConstants.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

        id = DranoLorApiConstants.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order in which the fields
      // are declared.
      return new FragmentNewFamilyManageBinding((ConstraintLayout) rootView, cardView,
          stateLinearLayout, frameLayout, shapeImage, firstImage, secondImage, linearLayout,
          recyclerView, dividerView, titleBar, stateTextView, textView1, textView2, textView3,
          textView4, textView5, textView6, textView7, textView8, textView9, textView10,
          separatorTop, separatorBottom);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message, using the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
