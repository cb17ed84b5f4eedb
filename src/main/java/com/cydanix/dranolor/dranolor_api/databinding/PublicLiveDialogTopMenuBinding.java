/*
 * Holds typed references to the views of the top-menu dialog layout, rooted at a ConstraintLayout.
 * inflate inflates the layout resource and passes the root to bind, and bind may also be called on
 * a root inflated elsewhere. bind first resolves a fixed set of required views in order, failing
 * with an exception that names the first missing id. It then constructs the binding and afterwards
 * looks up three further views that may be absent. The required references are final, while the
 * three optional ones are plain mutable fields that stay null when their ids are not found in the
 * tree.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Two kinds of field coexist here: final non-null views set once by the constructor, and three
 * nullable fields that bind assigns after construction. Code reading the nullable ones must
 * null-check them on each use.
 */
public final class PublicLiveDialogTopMenuBinding implements ViewBinding {
  /**
   * The cast root that bind passes in; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the first required lookup in bind, so if it is missing no other view is searched.
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * linearFirst through linearTwentyFirst are twenty-one required rows, all of type LinearLayout;
   * each must exist in the layout or bind fails.
   */
  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final LinearLayout linearSixth;

  @NonNull
  public final LinearLayout linearSeventh;

  @NonNull
  public final LinearLayout linearEighth;

  @NonNull
  public final LinearLayout linearNinth;

  @NonNull
  public final LinearLayout linearTenth;

  @NonNull
  public final LinearLayout linearEleventh;

  @NonNull
  public final LinearLayout linearTwelfth;

  @NonNull
  public final LinearLayout linearThirteenth;

  @NonNull
  public final LinearLayout linearFourteenth;

  @NonNull
  public final LinearLayout linearFifteenth;

  @NonNull
  public final LinearLayout linearSixteenth;

  @NonNull
  public final LinearLayout linearSeventeenth;

  @NonNull
  public final LinearLayout linearEighteenth;

  @NonNull
  public final LinearLayout linearNineteenth;

  @NonNull
  public final LinearLayout linearTwentieth;

  @NonNull
  public final LinearLayout linearTwentyFirst;

  /**
   * The three required text views; bind looks them up last among the required views.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /** The fleet-mode row's label, the end-wedding row and the quit row (looked up by bind; null if absent). */
  @Nullable
  public TextView textFleetMode;

  /**
   * Unlike the required fields, this one is neither final nor set by the constructor, so any
   * holder of the binding can reassign it.
   */
  @Nullable
  public LinearLayout linearEndWedding;

  @Nullable
  public LinearLayout linearQuit;

  /**
   * Takes only the required views, so the optional fields start as null. bind fills them after
   * this returns; a binding created directly through this constructor keeps them null until a
   * caller assigns them.
   */
  public PublicLiveDialogTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull LinearLayout linearThird,
      @NonNull LinearLayout linearFourth, @NonNull LinearLayout linearFifth,
      @NonNull LinearLayout linearSixth, @NonNull LinearLayout linearSeventh,
      @NonNull LinearLayout linearEighth, @NonNull LinearLayout linearNinth,
      @NonNull LinearLayout linearTenth, @NonNull LinearLayout linearEleventh,
      @NonNull LinearLayout linearTwelfth, @NonNull LinearLayout linearThirteenth,
      @NonNull LinearLayout linearFourteenth, @NonNull LinearLayout linearFifteenth,
      @NonNull LinearLayout linearSixteenth, @NonNull LinearLayout linearSeventeenth,
      @NonNull LinearLayout linearEighteenth, @NonNull LinearLayout linearNineteenth,
      @NonNull LinearLayout linearTwentieth, @NonNull LinearLayout linearTwentyFirst,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootLayout = rootView;
    this.flexLayout = flexLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.linearFourth = linearFourth;
    this.linearFifth = linearFifth;
    this.linearSixth = linearSixth;
    this.linearSeventh = linearSeventh;
    this.linearEighth = linearEighth;
    this.linearNinth = linearNinth;
    this.linearTenth = linearTenth;
    this.linearEleventh = linearEleventh;
    this.linearTwelfth = linearTwelfth;
    this.linearThirteenth = linearThirteenth;
    this.linearFourteenth = linearFourteenth;
    this.linearFifteenth = linearFifteenth;
    this.linearSixteenth = linearSixteenth;
    this.linearSeventeenth = linearSeventeenth;
    this.linearEighteenth = linearEighteenth;
    this.linearNineteenth = linearNineteenth;
    this.linearTwentieth = linearTwentieth;
    this.linearTwentyFirst = linearTwentyFirst;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type, so callers get the root without casting.
    return rootLayout;
  }

  /**
   * Inflates the top-menu layout and binds it; the root is attached to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static PublicLiveDialogTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply the root's layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(ResourceIds2.publicLiveDialogTopMenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required id must be present in the inflated layout or bind throws; the three optional
    // views may be missing without error.
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all required lookups succeed. As a result, a
   * root of the wrong type that also lacks a child reports the missing id rather than a
   * ClassCastException.
   */
  @NonNull
  public static PublicLiveDialogTopMenuBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error below.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id at the missing view.
    // Example: if the flex layout and both images are found but linearFirst is not, the fourth
    // lookup breaks and the message names linearFirst's id; the remaining twenty-three required
    // lookups are skipped.
    missingId: {
      id = DranoLorApiConstants.topMenuFlexLayout;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result is cast to the declared type on assignment, so a view of another class
      // under that id throws instead of breaking out.
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuImageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuImageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearFirst;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearSecond;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearThird;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearFourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearFifth;
      LinearLayout linearFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearFifth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearSixth;
      LinearLayout linearSixth = ViewBindings.findChildViewById(rootView, id);
      if (linearSixth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearSeventh;
      LinearLayout linearSeventh = ViewBindings.findChildViewById(rootView, id);
      if (linearSeventh == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearEighth;
      LinearLayout linearEighth = ViewBindings.findChildViewById(rootView, id);
      if (linearEighth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearNinth;
      LinearLayout linearNinth = ViewBindings.findChildViewById(rootView, id);
      if (linearNinth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearTenth;
      LinearLayout linearTenth = ViewBindings.findChildViewById(rootView, id);
      if (linearTenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearEleventh;
      LinearLayout linearEleventh = ViewBindings.findChildViewById(rootView, id);
      if (linearEleventh == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearTwelfth;
      LinearLayout linearTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (linearTwelfth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearThirteenth;
      LinearLayout linearThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearThirteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearFourteenth;
      LinearLayout linearFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearFifteenth;
      LinearLayout linearFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearFifteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearSixteenth;
      LinearLayout linearSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearSixteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearSeventeenth;
      LinearLayout linearSeventeenth = ViewBindings.findChildViewById(rootView, id);
      if (linearSeventeenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearEighteenth;
      LinearLayout linearEighteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearEighteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearNineteenth;
      LinearLayout linearNineteenth = ViewBindings.findChildViewById(rootView, id);
      if (linearNineteenth == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuLinearTwentieth;
      LinearLayout linearTwentieth = ViewBindings.findChildViewById(rootView, id);
      if (linearTwentieth == null) {
        break missingId;
      }

      // This is the last of the twenty-one row lookups. The three text lookups follow, so a
      // missing text id is reported only once every row exists.
      id = DranoLorApiConstants.topMenuLinearTwentyFirst;
      LinearLayout linearTwentyFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearTwentyFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuTextSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.topMenuTextThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // Built only after all twenty-seven required views are found. The argument order must follow
      // the constructor exactly, because the twenty-one LinearLayout parameters are
      // interchangeable by type and a misordered call would still compile.
      PublicLiveDialogTopMenuBinding binding = new PublicLiveDialogTopMenuBinding((ConstraintLayout) rootView, flexLayout, imageFirst,
          imageSecond, linearFirst, linearSecond, linearThird, linearFourth, linearFifth,
          linearSixth, linearSeventh, linearEighth, linearNinth, linearTenth, linearEleventh,
          linearTwelfth, linearThirteenth, linearFourteenth, linearFifteenth, linearSixteenth,
          linearSeventeenth, linearEighteenth, linearNineteenth, linearTwentieth, linearTwentyFirst,
          textFirst, textSecond, textThird);
      // These optional lookups run after construction and use ids from a separate R class rather
      // than the constants above. A null result is stored as is and never breaks out, so these
      // views have no effect on whether bind succeeds.
      binding.textFleetMode = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.topMenuTextFleetMode);
      binding.linearEndWedding = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.topMenuLinearEndWedding);
      binding.linearQuit = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.topMenuLinearQuit);
      // The binding may be returned with any of the three optional fields still null.
      return binding;
    }
    // getResourceName converts the numeric id into its full resource name for the message, and
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying that name, so the
    // failure happens at bind time instead of later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
