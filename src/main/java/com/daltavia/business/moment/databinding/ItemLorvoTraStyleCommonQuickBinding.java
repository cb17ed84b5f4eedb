/*
 * Gives typed, non-null access to every child view of the layout inflated from
 * LayoutIds.item_game_hall_style_common_quick. The static inflate method inflates that layout,
 * optionally adds it to a parent, and hands the result to bind. bind looks up each child by
 * resource id in a fixed order. If every child is found, it builds the binding through the
 * constructor; otherwise it throws with the name of the first id that was not found. All
 * references are final and set once in the constructor, so an instance always describes the one
 * view tree it was bound from.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitCountDownTextView;

/**
 * Implements ViewBinding so callers can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class ItemLorvoTraStyleCommonQuickBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. innerLayout1 is set to this same object by
   * bind, so changes to either show on both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six avatar views, avatarView1 to avatarView6, are each found by their own id. None of them
   * can be null once the binding exists.
   */
  @NonNull
  public final UiKitAvatarView avatarView1;

  @NonNull
  public final UiKitAvatarView avatarView2;

  @NonNull
  public final UiKitAvatarView avatarView3;

  @NonNull
  public final UiKitAvatarView avatarView4;

  @NonNull
  public final UiKitAvatarView avatarView5;

  @NonNull
  public final UiKitAvatarView avatarView6;

  /**
   * frameContainer is the second constructor parameter even though it is declared after the avatar
   * fields. frameContainer2 comes after imageView8 in the parameter list.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameContainer2;

  /**
   * The eight image views are looked up and passed to the constructor in numeric order, imageView1
   * to imageView8.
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

  /**
   * innerLayout2 to innerLayout7 are found by id. innerLayout1 is not looked up, because it is the
   * root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout innerLayout1;

  @NonNull
  public final ConstraintLayout innerLayout2;

  @NonNull
  public final ConstraintLayout innerLayout3;

  @NonNull
  public final ConstraintLayout innerLayout4;

  @NonNull
  public final ConstraintLayout innerLayout5;

  @NonNull
  public final ConstraintLayout innerLayout6;

  @NonNull
  public final ConstraintLayout innerLayout7;

  /**
   * A UikitCountDownTextView from the uikit package. The binding only stores it and does not
   * configure it.
   */
  @NonNull
  public final UikitCountDownTextView countDownView;

  /**
   * The text views run in string sort order: 1, 10, 11, 12, then 2 to 9. The constructor
   * parameters and bind's lookups use that same order, so any new text view must be added in the
   * matching position in all three places.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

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

  /**
   * Held as a plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View dividerView;

  /**
   * Callers must pass arguments in exactly this positional order. Many parameters share a type, so
   * swapping two ImageViews or TextViews still compiles but binds the wrong views silently. bind
   * is the only caller shown, and its argument list mirrors this order.
   */
  public ItemLorvoTraStyleCommonQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer,
      @NonNull UiKitAvatarView avatarView1, @NonNull UiKitAvatarView avatarView2,
      @NonNull UiKitAvatarView avatarView3, @NonNull UiKitAvatarView avatarView4,
      @NonNull UiKitAvatarView avatarView5, @NonNull UiKitAvatarView avatarView6,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull FrameLayout frameContainer2,
      @NonNull ConstraintLayout innerLayout1, @NonNull ConstraintLayout innerLayout2,
      @NonNull ConstraintLayout innerLayout3, @NonNull ConstraintLayout innerLayout4,
      @NonNull ConstraintLayout innerLayout5, @NonNull ConstraintLayout innerLayout6,
      @NonNull ConstraintLayout innerLayout7, @NonNull UikitCountDownTextView countDownView,
      @NonNull TextView textView1, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull View dividerView) {
    // Plain field assignments. The constructor does not check for null, so the non-null guarantee
    // depends on bind having checked each view first.
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.avatarView4 = avatarView4;
    this.avatarView5 = avatarView5;
    this.avatarView6 = avatarView6;
    this.frameContainer = frameContainer;
    this.frameContainer2 = frameContainer2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.innerLayout1 = innerLayout1;
    this.innerLayout2 = innerLayout2;
    this.innerLayout3 = innerLayout3;
    this.innerLayout4 = innerLayout4;
    this.innerLayout5 = innerLayout5;
    this.innerLayout6 = innerLayout6;
    this.innerLayout7 = innerLayout7;
    this.countDownView = countDownView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.dividerView = dividerView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. Callers can then use
   * constraint-specific APIs on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Entry point when no view exists yet. parent may be null only when attachToParent is false,
   * because the attach branch calls parent.addView directly.
   */
  @NonNull
  public static ItemLorvoTraStyleCommonQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false for attachment. When parent is non-null, the inflater
    // still uses it to generate layout params for the root, but adding the view is left to the
    // explicit step below.
    View root = inflater.inflate(LayoutIds.item_game_hall_style_common_quick, parent, false);
    // Only when attachToParent is true is the root added as the parent's last child, using the
    // params produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind for the lookups, so inflated views and pre-existing views go through the same
    // validation.
    return bind(root);
  }

  /**
   * Accepts any existing view, for example one recycled by a list adapter. rootView must be a
   * ConstraintLayout, or the casts inside the block throw ClassCastException. If a required child
   * is absent, it throws NullPointerException instead of returning a partial binding.
   */
  @NonNull
  public static ItemLorvoTraStyleCommonQuickBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a single exit for every failure. Each break skips the return and
    // falls through to the error path, where id still holds the last id assigned.
    missingId: {
      id = ResourceIds.frameContainer;
      // findChildViewById searches the views under rootView by id. A null result means the view is
      // missing, not that it is simply hidden.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        // Stops at the first missing view, so no later lookup runs. If several views are absent,
        // only the earliest one in this sequence is reported.
        break missingId;
      }

      // id is reassigned before every lookup so the error path names the right view. For example,
      // if only avatarView3 is missing, the block breaks with id equal to ResourceIds.avatarView3,
      // and the message names that resource.
      id = ResourceIds.avatarView1;
      UiKitAvatarView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView2;
      UiKitAvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView3;
      UiKitAvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView4;
      UiKitAvatarView avatarView4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView4 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView5;
      UiKitAvatarView avatarView5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView5 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView6;
      UiKitAvatarView avatarView6 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView6 == null) {
        break missingId;
      }

      id = ResourceIds.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ResourceIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ResourceIds.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ResourceIds.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ResourceIds.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = ResourceIds.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // frameContainer2 is checked after all eight image views, matching where it sits in the
      // constructor arguments.
      id = ResourceIds.frameContainer2;
      FrameLayout frameContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer2 == null) {
        break missingId;
      }

      // The root itself doubles as the first inner layout.
      ConstraintLayout innerLayout1 = (ConstraintLayout) rootView;

      // The lookups continue at innerLayout2 because innerLayout1 needs no search.
      id = ResourceIds.innerLayout2;
      ConstraintLayout innerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout3;
      ConstraintLayout innerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout4;
      ConstraintLayout innerLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout5;
      ConstraintLayout innerLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout6;
      ConstraintLayout innerLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout7;
      ConstraintLayout innerLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout7 == null) {
        break missingId;
      }

      // The count-down view must exist as its custom type. findChildViewById returns it through a
      // generic, unchecked result, so a view of another type under this id would fail with a
      // ClassCastException at the assignment.
      id = ResourceIds.countDownView;
      UikitCountDownTextView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The text view lookups follow the same 1, 10, 11, 12, 2 to 9 sequence as the constructor,
      // so the reported id always matches the parameter order.
      id = ResourceIds.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ResourceIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ResourceIds.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ResourceIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ResourceIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ResourceIds.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ResourceIds.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ResourceIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every one of the required children was found.
      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field, and passes innerLayout1, which is that
      // same object, in its slot.
      return new ItemLorvoTraStyleCommonQuickBinding((ConstraintLayout) rootView, frameContainer,
          avatarView1, avatarView2, avatarView3, avatarView4, avatarView5, avatarView6,
          imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          imageView7, imageView8, frameContainer2, innerLayout1, innerLayout2, innerLayout3,
          innerLayout4, innerLayout5, innerLayout6, innerLayout7, countDownView, textView1,
          textView10, textView11, textView12, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, dividerView);
    }
    // getResourceName turns the numeric id into the full resource name in package:type/entry form.
    // The message therefore points to the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that want to handle a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
