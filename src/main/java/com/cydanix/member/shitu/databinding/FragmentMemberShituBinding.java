/*
 * Holds typed references to the views of one inflated layout whose root is a NestedScrollView, so
 * callers read fields instead of repeating id lookups. Callers either call inflate, which inflates
 * the layout resource and then delegates to bind, or call bind directly on a root inflated
 * elsewhere. bind resolves 36 required descendants one by one in a fixed order and passes them
 * positionally to the constructor. The first one it cannot find stops the lookups and raises a
 * NullPointerException naming that view's resource. Instances keep only the final view references
 * and do no work after construction.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Every field is final and set once by the constructor, and no method changes a view reference
 * afterwards, so the same views stay bound for the life of the object.
 */
public final class FragmentMemberShituBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy and the value getRoot returns; bind obtains it by casting the
   * view it was given, so that view itself must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A plain ConstraintLayout, unlike the four StateConstraintLayout fields; the view under
   * ResourceIds.constraintLayout must have a compatible type, or the assignment inside bind throws
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StateConstraintLayout stateLayoutBottom;

  @NonNull
  public final StateConstraintLayout stateLayoutEleventh;

  @NonNull
  public final StateConstraintLayout stateLayoutMiddle;

  @NonNull
  public final StateConstraintLayout stateLayoutTop;

  @NonNull
  public final ImageView imageViewEighth;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final ImageView imageViewNinth;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewSeventh;

  @NonNull
  public final ImageView imageViewSixth;

  @NonNull
  public final ImageView imageViewTenth;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final LinearLayout linearLayoutSixth;

  @NonNull
  public final LinearLayout linearLayoutThird;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView, so whoever uses the
   * binding must set them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind looks up the StateTextView fields with the same generic call as the plain views, so a
   * layout that declares an incompatible view under one of these ids throws ClassCastException at
   * the assignment rather than reaching the null check.
   */
  @NonNull
  public final StateTextView stateTextViewFirst;

  @NonNull
  public final StateTextView stateTextViewFourth;

  @NonNull
  public final StateTextView stateTextViewSecond;

  @NonNull
  public final StateTextView stateTextViewThird;

  @NonNull
  public final TextView textViewEighth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewNinth;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewSeventh;

  @NonNull
  public final TextView textViewSixth;

  @NonNull
  public final TextView textViewTenth;

  @NonNull
  public final TextView textViewThird;

  /**
   * Parameters are positional, and their order differs from the field declaration order:
   * stateLayoutBottom comes before constraintLayout, and stateLayoutTop follows the image views.
   * Many parameters share a type, so a swapped argument still compiles and binds the wrong view,
   * which means the call in bind must keep exactly this order.
   */
  public FragmentMemberShituBinding(@NonNull NestedScrollView rootView,
      @NonNull StateConstraintLayout stateLayoutBottom,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull StateConstraintLayout stateLayoutEleventh,
      @NonNull StateConstraintLayout stateLayoutMiddle, @NonNull ImageView imageViewEighth,
      @NonNull ImageView imageViewFifth, @NonNull ImageView imageViewFirst,
      @NonNull ImageView imageViewFourth, @NonNull ImageView imageViewNinth,
      @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewSeventh,
      @NonNull ImageView imageViewSixth, @NonNull ImageView imageViewTenth,
      @NonNull ImageView imageViewThird, @NonNull StateConstraintLayout stateLayoutTop,
      @NonNull LinearLayout linearLayoutFifth,
      @NonNull LinearLayout linearLayoutFirst, @NonNull LinearLayout linearLayoutFourth,
      @NonNull LinearLayout linearLayoutSecond, @NonNull LinearLayout linearLayoutSixth,
      @NonNull LinearLayout linearLayoutThird, @NonNull RecyclerView recyclerView,
      @NonNull StateTextView stateTextViewFirst, @NonNull TextView textViewEighth,
      @NonNull TextView textViewFifth, @NonNull TextView textViewFirst,
      @NonNull TextView textViewFourth, @NonNull TextView textViewNinth,
      @NonNull TextView textViewSecond, @NonNull TextView textViewSeventh,
      @NonNull TextView textViewSixth, @NonNull StateTextView stateTextViewFourth,
      @NonNull StateTextView stateTextViewSecond, @NonNull StateTextView stateTextViewThird,
      @NonNull TextView textViewTenth, @NonNull TextView textViewThird) {
    // Plain copies with no checks; a null passed here is stored as is.
    this.rootView = rootView;
    this.stateLayoutBottom = stateLayoutBottom;
    this.constraintLayout = constraintLayout;
    this.stateLayoutEleventh = stateLayoutEleventh;
    this.stateLayoutMiddle = stateLayoutMiddle;
    this.imageViewEighth = imageViewEighth;
    this.imageViewFifth = imageViewFifth;
    this.imageViewFirst = imageViewFirst;
    this.imageViewFourth = imageViewFourth;
    this.imageViewNinth = imageViewNinth;
    this.imageViewSecond = imageViewSecond;
    this.imageViewSeventh = imageViewSeventh;
    this.imageViewSixth = imageViewSixth;
    this.imageViewTenth = imageViewTenth;
    this.imageViewThird = imageViewThird;
    this.stateLayoutTop = stateLayoutTop;
    this.linearLayoutFifth = linearLayoutFifth;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutFourth = linearLayoutFourth;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutSixth = linearLayoutSixth;
    this.linearLayoutThird = linearLayoutThird;
    this.recyclerView = recyclerView;
    this.stateTextViewFirst = stateTextViewFirst;
    this.textViewEighth = textViewEighth;
    this.textViewFifth = textViewFifth;
    this.textViewFirst = textViewFirst;
    this.textViewFourth = textViewFourth;
    this.textViewNinth = textViewNinth;
    this.textViewSecond = textViewSecond;
    this.textViewSeventh = textViewSeventh;
    this.textViewSixth = textViewSixth;
    this.stateTextViewFourth = stateTextViewFourth;
    this.stateTextViewSecond = stateTextViewSecond;
    this.stateTextViewThird = stateTextViewThird;
    this.textViewTenth = textViewTenth;
    this.textViewThird = textViewThird;
  }

  /**
   * The return type is NestedScrollView rather than View, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentMemberShituBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // that parent without attaching the view. Attaching is done separately below, so bind receives
    // the inflated root itself in both cases.
    View root = inflater.inflate(LayoutIds.fragmentMemberShitu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw here, possibly after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. Lookups search the descendants of rootView, and the
   * first required id not found ends the method with an exception, so a returned binding always
   * carries all 36 views.
   */
  @NonNull
  public static FragmentMemberShituBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs. Each null check breaks to the code after
    // the block, where id still holds the id that failed, and only the path that passes every
    // check reaches the return inside.
    missingId: {
      // id is assigned before each lookup so that a break right after a failed lookup reports that
      // lookup's id. Example: if stateLayoutBottom exists but constraintLayout does not, id equals
      // ResourceIds.constraintLayout at the break, and no later lookup is attempted.
      id = ResourceIds.stateLayoutBottom;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // unchecked to the declared local type, so a view of an incompatible type throws
      // ClassCastException instead of reaching the null check.
      StateConstraintLayout stateLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutBottom == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.stateLayoutEleventh;
      StateConstraintLayout stateLayoutEleventh = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutEleventh == null) {
        break missingId;
      }

      id = ResourceIds.stateLayoutMiddle;
      StateConstraintLayout stateLayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutMiddle == null) {
        break missingId;
      }

      id = ResourceIds.imageViewEighth;
      ImageView imageViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEighth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewFifth;
      ImageView imageViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFifth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewFirst;
      ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = ResourceIds.imageViewFourth;
      ImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewNinth;
      ImageView imageViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNinth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewSecond;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = ResourceIds.imageViewSeventh;
      ImageView imageViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeventh == null) {
        break missingId;
      }

      id = ResourceIds.imageViewSixth;
      ImageView imageViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSixth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewTenth;
      ImageView imageViewTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTenth == null) {
        break missingId;
      }

      id = ResourceIds.imageViewThird;
      ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      // Lookup order decides which id is named when several views are missing; here it follows the
      // constructor's parameter order.
      id = ResourceIds.stateLayoutTop;
      StateConstraintLayout stateLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutTop == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutFifth;
      LinearLayout linearLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFifth == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutFirst;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutFourth;
      LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourth == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutSecond;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutSixth;
      LinearLayout linearLayoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSixth == null) {
        break missingId;
      }

      id = ResourceIds.linearLayoutThird;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.stateTextViewFirst;
      StateTextView stateTextViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewFirst == null) {
        break missingId;
      }

      id = ResourceIds.textViewEighth;
      TextView textViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (textViewEighth == null) {
        break missingId;
      }

      id = ResourceIds.textViewFifth;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = ResourceIds.textViewFirst;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = ResourceIds.textViewFourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = ResourceIds.textViewNinth;
      TextView textViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (textViewNinth == null) {
        break missingId;
      }

      id = ResourceIds.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = ResourceIds.textViewSeventh;
      TextView textViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventh == null) {
        break missingId;
      }

      id = ResourceIds.textViewSixth;
      TextView textViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixth == null) {
        break missingId;
      }

      id = ResourceIds.stateTextViewFourth;
      StateTextView stateTextViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewFourth == null) {
        break missingId;
      }

      id = ResourceIds.stateTextViewSecond;
      StateTextView stateTextViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewSecond == null) {
        break missingId;
      }

      id = ResourceIds.stateTextViewThird;
      StateTextView stateTextViewThird = ViewBindings.findChildViewById(rootView, id);
      if (stateTextViewThird == null) {
        break missingId;
      }

      id = ResourceIds.textViewTenth;
      TextView textViewTenth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenth == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 36 locals are non-null.
      id = ResourceIds.textViewThird;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, which is
      // detected only after all child lookups succeed. The arguments follow the constructor's
      // parameter order, not the field order.
      return new FragmentMemberShituBinding((NestedScrollView) rootView, stateLayoutBottom,
          constraintLayout, stateLayoutEleventh, stateLayoutMiddle,
          imageViewEighth, imageViewFifth, imageViewFirst, imageViewFourth, imageViewNinth,
          imageViewSecond, imageViewSeventh, imageViewSixth, imageViewTenth, imageViewThird,
          stateLayoutTop, linearLayoutFifth, linearLayoutFirst, linearLayoutFourth,
          linearLayoutSecond, linearLayoutSixth, linearLayoutThird, recyclerView,
          stateTextViewFirst, textViewEighth, textViewFifth, textViewFirst, textViewFourth,
          textViewNinth, textViewSecond, textViewSeventh, textViewSixth, stateTextViewFourth,
          stateTextViewSecond, stateTextViewThird, textViewTenth, textViewThird);
    }
    // Reached only by a break, so id names the missing view. getResourceName turns it into the
    // full package:type/entry resource name for the message, and throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate or bind need no try block, and a layout
    // without a required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
