/*
 * Binds the dialog layout named by LayoutIds.dialogCpGiftPackageActivityCydanix to typed final
 * fields, so callers can reach its image, text, layout and state-aware child views without looking
 * up ids again. A caller either passes an existing view tree to bind, or calls inflate, which
 * builds the tree from the layout and then hands it to bind. bind resolves each child through a
 * ViewIds constant in a fixed order. It either returns a fully populated instance or throws,
 * naming the first id it could not find. The root held by the result is the same view that bind
 * received, and getRoot returns it unchanged.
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

/**
 * Holds one reference per required child view, and none of the fields change after construction.
 * The constructor does no checking itself, so the non-null promise on every field holds only for
 * instances built through bind.
 */
public final class DialogCpGiftPackageActivityCydanixBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout whose top element is another
   * type fails with a ClassCastException before any instance is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is ViewIds.cardView, not ViewIds.imageView1. The layout element
   * carrying that id must therefore be an ImageView or a subclass of it, or the generic lookup's
   * implicit cast fails in bind.
   */
  @NonNull
  public final ImageView imageView1;

  /**
   * imageView2 through imageView12 are each read from the ViewIds constant with the same name.
   */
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

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * The stateLayout fields use a type from the shared uikit library. bind assigns whatever view
   * carries the matching id, so a plain ConstraintLayout under that id would fail the implicit
   * cast to StateConstraintLayout.
   */
  @NonNull
  public final StateConstraintLayout stateLayout1;

  @NonNull
  public final StateConstraintLayout stateLayout2;

  @NonNull
  public final StateConstraintLayout stateLayout3;

  @NonNull
  public final StateConstraintLayout stateLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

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

  /**
   * stateTextView1 sits between textView15 and textView16 in the field list, the constructor and
   * the lookups. All three orders must stay aligned, because the constructor is positional and
   * swapping two parameters of the same type still compiles.
   */
  @NonNull
  public final StateTextView stateTextView1;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final StateTextView stateTextView2;

  @NonNull
  public final StateTextView stateTextView3;

  @NonNull
  public final StateTextView stateTextView4;

  /**
   * Stores each argument exactly as given, with no null or type checks. To add a view, add a
   * field, a parameter in the matching slot, a lookup in bind, and an argument at the same
   * position in bind's final call.
   */
  public DialogCpGiftPackageActivityCydanixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull LinearLayout linearLayout1, @NonNull StateConstraintLayout stateLayout1,
      @NonNull StateConstraintLayout stateLayout2, @NonNull StateConstraintLayout stateLayout3,
      @NonNull StateConstraintLayout stateLayout4, @NonNull ConstraintLayout constraintLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull StateTextView stateTextView1, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull StateTextView stateTextView2,
      @NonNull StateTextView stateTextView3, @NonNull StateTextView stateTextView4) {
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
    this.stateLayout1 = stateLayout1;
    this.stateLayout2 = stateLayout2;
    this.stateLayout3 = stateLayout3;
    this.stateLayout4 = stateLayout4;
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
    this.stateTextView1 = stateTextView1;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.stateTextView2 = stateTextView2;
    this.stateTextView3 = stateTextView3;
    this.stateTextView4 = stateTextView4;
  }

  /**
   * Returns the same object that bind received, already typed as ConstraintLayout. No new view is
   * created here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies parent to the inflater but never lets the inflater attach the view, so attaching
   * stays under this method's control. When attachToParent is true, parent must be non-null,
   * because addView is then called on it directly.
   */
  @NonNull
  public static DialogCpGiftPackageActivityCydanixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout parameters suited to the
    // parent's type without adding the view to it.
    View root = inflater.inflate(LayoutIds.dialogCpGiftPackageActivityCydanix, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing child, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child resolution goes through bind, so inflate and bind fail in exactly the same way on
    // a layout that does not match.
    return bind(root);
  }

  /**
   * Accepts any view tree built from the matching layout. ViewBindings.findChildViewById searches
   * the views below rootView, so the root's own id is never checked.
   */
  @NonNull
  public static DialogCpGiftPackageActivityCydanixBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labelled block acts as a failure flag. Each failed lookup breaks out while id still
    // holds the constant it just tried. The success path returns from inside the block, so code
    // after the block runs only on failure.
    missingId: {
      // The first lookup reads ViewIds.cardView into the imageView1 slot. The order of the lookups
      // decides which id gets reported: if both cardView and textView3 were absent, only cardView
      // would be named.
      id = ViewIds.cardView;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ViewIds.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ViewIds.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = ViewIds.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = ViewIds.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = ViewIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = ViewIds.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = ViewIds.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ViewIds.stateLayout1;
      StateConstraintLayout stateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout1 == null) {
        break missingId;
      }

      id = ViewIds.stateLayout2;
      StateConstraintLayout stateLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout2 == null) {
        break missingId;
      }

      id = ViewIds.stateLayout3;
      StateConstraintLayout stateLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout3 == null) {
        break missingId;
      }

      id = ViewIds.stateLayout4;
      StateConstraintLayout stateLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout4 == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ViewIds.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ViewIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ViewIds.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ViewIds.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ViewIds.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The state text view is looked up between textView15 and textView16, matching its
      // constructor slot.
      id = ViewIds.stateTextView1;
      StateTextView stateTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView1 == null) {
        break missingId;
      }

      id = ViewIds.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = ViewIds.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView2;
      StateTextView stateTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView2 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView3;
      StateTextView stateTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView3 == null) {
        break missingId;
      }

      id = ViewIds.stateTextView4;
      StateTextView stateTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor's parameter order exactly, since many neighbouring parameters share a type.
      return new DialogCpGiftPackageActivityCydanixBinding((ConstraintLayout) rootView, imageView1,
          imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
          imageView9, imageView10, imageView11, imageView12, linearLayout1, stateLayout1,
          stateLayout2, stateLayout3, stateLayout4, constraintLayout1, linearLayout2,
          constraintLayout2, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, stateTextView1, textView16, textView17, stateTextView2,
          stateTextView3, stateTextView4);
    }
    // id still holds the constant from the failed lookup. getResourceName turns it into the full
    // package:type/entry resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null return of bind and inflate true
    // for every call that completes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
