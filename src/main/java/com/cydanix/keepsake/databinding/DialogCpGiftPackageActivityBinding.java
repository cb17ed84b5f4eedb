/*
 * Binds a ConstraintLayout-rooted view tree to one object with a final field for each of forty-two
 * required child views. These are twelve ImageViews, two LinearLayouts, four
 * StateConstraintLayouts, two ConstraintLayouts, nineteen TextViews and three StateTextViews.
 * inflate creates the tree from LayoutIds.dialogCpGiftPackageActivity and passes its root to bind,
 * and bind can also take a root that already exists. bind finds each child by id in the same order
 * the fields are declared. It either returns a fully filled binding or throws NullPointerException
 * naming the first missing id, so a caller never receives a binding with some fields unset.
 */
package com.cydanix.keepsake.databinding;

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

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogCpGiftPackageActivityBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind finds this view with ViewIds.cardView, while imageView2 through imageView12 use
   * imageView2Id through imageView12Id.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  /**
   * The two LinearLayouts are not adjacent in the lookup order: linearLayout1 comes right after
   * the image views, and linearLayout2 sits between constraintLayout1 and constraintLayout2.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Typed as the uikit StateConstraintLayout, so the view under stateConstraintLayout1Id must be
   * of that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final StateConstraintLayout stateConstraintLayout1;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout2;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout3;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout4;

  /**
   * constraintLayout1 and constraintLayout2 are declared as ConstraintLayout. A
   * StateConstraintLayout found under one of their ids would pass only if it extends that class.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * textView1 through textView16 are looked up consecutively. The three StateTextViews follow, and
   * textView17 through textView19 come last.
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
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Typed as the uikit StateTextView, so the view under stateTextView1Id must be of that class for
   * bind to accept it.
   */
  @NonNull
  public final StateTextView stateTextView1;

  @NonNull
  public final StateTextView stateTextView2;

  @NonNull
  public final StateTextView stateTextView3;

  /**
   * These three are the final lookups in bind. A missing one is reported only when all thirty-nine
   * earlier views exist.
   */
  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * Arguments are positional and many share a type, such as nineteen TextViews and twelve
   * ImageViews. Swapping two of them, here or in bind's call, still compiles but puts views in the
   * wrong fields, so the parameter order has to match the call in bind exactly.
   */
  public DialogCpGiftPackageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull LinearLayout linearLayout1,
      @NonNull StateConstraintLayout stateConstraintLayout1,
      @NonNull StateConstraintLayout stateConstraintLayout2,
      @NonNull StateConstraintLayout stateConstraintLayout3,
      @NonNull StateConstraintLayout stateConstraintLayout4,
      @NonNull ConstraintLayout constraintLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull StateTextView stateTextView1, @NonNull StateTextView stateTextView2,
      @NonNull StateTextView stateTextView3, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19) {
    // Plain reference assignments with no null or type checks. The @NonNull annotations record the
    // contract, and bind is what keeps it.
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.linearLayout1 = linearLayout1;
    this.stateConstraintLayout1 = stateConstraintLayout1;
    this.stateConstraintLayout2 = stateConstraintLayout2;
    this.stateConstraintLayout3 = stateConstraintLayout3;
    this.stateConstraintLayout4 = stateConstraintLayout4;
    this.constraintLayout1 = constraintLayout1;
    this.linearLayout2 = linearLayout2;
    this.constraintLayout2 = constraintLayout2;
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
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.stateTextView1 = stateTextView1;
    this.stateTextView2 = stateTextView2;
    this.stateTextView3 = stateTextView3;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  /**
   * Returns the same ConstraintLayout bind received, so the host can add or show the whole tree
   * through the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in declaration order, starting with cardView and ending with textView19Id. Each
   * lookup assigns id first, so on failure id names the view that was missing.
   */
  @NonNull
  public static DialogCpGiftPackageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Only the first missing view is reported. If this one and the view for textView19Id were
      // both absent, the message would name only this id, since the block is left at the first
      // null.
      id = ViewIds.cardView;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.imageView2Id;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.imageView3Id;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.imageView4Id;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.imageView5Id;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ViewIds.imageView6Id;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ViewIds.imageView7Id;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = ViewIds.imageView8Id;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = ViewIds.imageView9Id;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = ViewIds.imageView10Id;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = ViewIds.imageView11Id;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = ViewIds.imageView12Id;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // The lookups turn from image views to containers here. findChildViewById's result takes the
      // type of the local variable it is assigned to, so a view with this id but another class
      // throws ClassCastException rather than reaching the null check.
      id = ViewIds.linearLayout1Id;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ViewIds.stateConstraintLayout1Id;
      StateConstraintLayout stateConstraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout1 == null) {
        break missingId;
      }

      id = ViewIds.stateConstraintLayout2Id;
      StateConstraintLayout stateConstraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout2 == null) {
        break missingId;
      }

      id = ViewIds.stateConstraintLayout3Id;
      StateConstraintLayout stateConstraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout3 == null) {
        break missingId;
      }

      id = ViewIds.stateConstraintLayout4Id;
      StateConstraintLayout stateConstraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (stateConstraintLayout4 == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout1Id;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2Id;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2Id;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The sixteen plain TextView lookups run in numeric order. Any view whose class extends
      // TextView is accepted under these ids.
      id = ViewIds.textView1Id;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.textView2Id;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textView3Id;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.textView4Id;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.textView5Id;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.textView6Id;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.textView7Id;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.textView8Id;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ViewIds.textView9Id;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.textView10Id;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ViewIds.textView11Id;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.textView12Id;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ViewIds.textView13Id;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ViewIds.textView14Id;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ViewIds.textView15Id;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ViewIds.textView16Id;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, so these views may
      // sit at any depth, but the root itself is never matched.
      id = ViewIds.stateTextView1Id;
      StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView1 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView2Id;
      StateTextView stateTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView2 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView3Id;
      StateTextView stateTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView3 == null) {
        break missingId;
      }

      id = ViewIds.textView17Id;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ViewIds.textView18Id;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = ViewIds.textView19Id;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Reached only when all forty-two lookups found a view. The cast of rootView happens here,
      // after every child search, so a root of the wrong class is detected last.
      return new DialogCpGiftPackageActivityBinding((ConstraintLayout) rootView, imageView1,
          imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
          imageView9, imageView10, imageView11, imageView12, linearLayout1, stateConstraintLayout1,
          stateConstraintLayout2, stateConstraintLayout3, stateConstraintLayout4, constraintLayout1,
          linearLayout2, constraintLayout2, textView1, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16, stateTextView1, stateTextView2, stateTextView3, textView17,
          textView18, textView19);
    }
    // getResourceName converts the stored id into package:type/entry form, which makes the message
    // name the layout entry that was not found instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCpGiftPackageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams for the root
    // while the attach decision stays with the next lines.
    View root = inflater.inflate(LayoutIds.dialogCpGiftPackageActivity, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through bind, so a layout missing any required child
    // fails at inflation time rather than on first field use.
    return bind(root);
  }
}
