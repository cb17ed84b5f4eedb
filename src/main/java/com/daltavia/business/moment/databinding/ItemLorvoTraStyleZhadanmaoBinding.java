/*
 * Holds typed references to the child views of one inflated layout so callers can reach them
 * without their own id lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind, which finds each child by id in a fixed order and passes them all to the
 * constructor, where they are kept in final fields. bind either returns a complete binding or
 * throws, so a binding returned by bind never holds a null field. Code that already has the
 * inflated view can call bind directly and skip inflate.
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
import com.daltavia.core.uikit.view.UikitCircularCountdownView;
import com.daltavia.core.uikit.view.UikitCountDownTextView;

public final class ItemLorvoTraStyleZhadanmaoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; when built by bind, contentLayout refers to this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView1;

  @NonNull
  public final UiKitAvatarView avatarView2;

  @NonNull
  public final UiKitAvatarView avatarView3;

  @NonNull
  public final UiKitAvatarView avatarView4;

  @NonNull
  public final UikitCircularCountdownView countdownView1;

  @NonNull
  public final UikitCircularCountdownView countdownView2;

  @NonNull
  public final UikitCircularCountdownView countdownView3;

  @NonNull
  public final UikitCircularCountdownView countdownView4;

  @NonNull
  public final UikitCountDownTextView countDownTextView;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  /**
   * Not found by id: bind passes the root view itself here, so after bind this is the same
   * instance as rootView and changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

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
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  @NonNull
  public final View lineView4;

  @NonNull
  public final View lineView5;

  @NonNull
  public final TextView textView1;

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
   * Parameters come in an order that differs from the field order, and many share a type, so
   * swapping two TextView or FrameLayout arguments still compiles but binds the wrong views; bind
   * passes its arguments in exactly this parameter order.
   */
  public ItemLorvoTraStyleZhadanmaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull UikitCircularCountdownView countdownView1,
      @NonNull UikitCircularCountdownView countdownView2,
      @NonNull UikitCircularCountdownView countdownView3,
      @NonNull UikitCircularCountdownView countdownView4,
      @NonNull UiKitAvatarView avatarView1, @NonNull ImageView imageView1,
      @NonNull UiKitAvatarView avatarView2, @NonNull ImageView imageView2,
      @NonNull UiKitAvatarView avatarView3, @NonNull ImageView imageView3,
      @NonNull UiKitAvatarView avatarView4, @NonNull ImageView imageView4,
      @NonNull View lineView1, @NonNull View lineView2, @NonNull View lineView3,
      @NonNull View lineView4, @NonNull ImageView imageView5, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull UikitCountDownTextView countDownTextView, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull View lineView5) {
    // Each argument is stored as given with no null check, so the @NonNull promise rests on the
    // caller, which bind keeps by refusing to build when any child is missing.
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.avatarView4 = avatarView4;
    this.countdownView1 = countdownView1;
    this.countdownView2 = countdownView2;
    this.countdownView3 = countdownView3;
    this.countdownView4 = countdownView4;
    this.countDownTextView = countDownTextView;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.contentLayout = contentLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and no parent,
   * the addView call below throws NullPointerException.
   */
  @NonNull
  public static ItemLorvoTraStyleZhadanmaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind needs; parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(LayoutIds.itemLorvoTraStyleZhadanmao, parent, false);
    // Adding the root by hand after inflation attaches it just as inflating with attachToRoot true
    // would, while keeping the returned view the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout resource lacking any required child id surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast to one; a root of another type passes
   * the lookups up to frameLayout5 and then fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ItemLorvoTraStyleZhadanmaoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return at its end and
    // falling to the throw below; the throw is reached only by such a break, since the block
    // otherwise always returns.
    missingId: {
      // id is set before every lookup, so after a break it still holds the id that was not found;
      // if textView3 is absent, the chain stops at its check with id equal to textView3Id and no
      // later lookup runs.
      id = ResourceIds.textView1Id;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the result is cast to the declared type on assignment, so a view with this id but another
      // class fails with ClassCastException.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.textView2Id;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.textView3Id;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.textView4Id;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Lookup order decides which view is reported when several are missing: with both textView2
      // and countdownView1 absent, only textView2 is named.
      id = ResourceIds.countdownView1Id;
      UikitCircularCountdownView countdownView1 = ViewBindings.findChildViewById(rootView, id);
      if (countdownView1 == null) {
        break missingId;
      }

      id = ResourceIds.countdownView2Id;
      UikitCircularCountdownView countdownView2 = ViewBindings.findChildViewById(rootView, id);
      if (countdownView2 == null) {
        break missingId;
      }

      id = ResourceIds.countdownView3Id;
      UikitCircularCountdownView countdownView3 = ViewBindings.findChildViewById(rootView, id);
      if (countdownView3 == null) {
        break missingId;
      }

      id = ResourceIds.countdownView4Id;
      UikitCircularCountdownView countdownView4 = ViewBindings.findChildViewById(rootView, id);
      if (countdownView4 == null) {
        break missingId;
      }

      // Avatar and image views are checked in pairs, avatar first, so a layout missing both
      // avatarView2 and imageView2 reports avatarView2.
      id = ResourceIds.avatarView1Id;
      UiKitAvatarView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = ResourceIds.imageView1Id;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView2Id;
      UiKitAvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView2Id;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView3Id;
      UiKitAvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      id = ResourceIds.imageView3Id;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ResourceIds.avatarView4Id;
      UiKitAvatarView avatarView4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView4 == null) {
        break missingId;
      }

      id = ResourceIds.imageView4Id;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ResourceIds.lineView1Id;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = ResourceIds.lineView2Id;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = ResourceIds.lineView3Id;
      View lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = ResourceIds.lineView4Id;
      View lineView4 = ViewBindings.findChildViewById(rootView, id);
      if (lineView4 == null) {
        break missingId;
      }

      id = ResourceIds.imageView5Id;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout1Id;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout2Id;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout3Id;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout4Id;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout5Id;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      // The root itself serves as contentLayout; no lookup happens, so this step never breaks out
      // of the block and fails only when rootView is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.textView5Id;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ResourceIds.textView6Id;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ResourceIds.textView7Id;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ResourceIds.textView8Id;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ResourceIds.countDownTextViewId;
      UikitCountDownTextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = ResourceIds.textView9Id;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ResourceIds.textView10Id;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ResourceIds.textView11Id;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ResourceIds.textView12Id;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ResourceIds.textView13Id;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ResourceIds.textView14Id;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ResourceIds.textView15Id;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ResourceIds.textView16Id;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // lineView5 is the last check; only when it is found does control reach the constructor
      // call.
      id = ResourceIds.lineView5Id;
      View lineView5 = ViewBindings.findChildViewById(rootView, id);
      if (lineView5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; rootView is cast
      // again for the root and also passed as contentLayout, so both fields receive one object.
      return new ItemLorvoTraStyleZhadanmaoBinding((ConstraintLayout) rootView, textView1,
          textView2, textView3, textView4, countdownView1, countdownView2, countdownView3,
          countdownView4, avatarView1, imageView1, avatarView2, imageView2, avatarView3,
          imageView3, avatarView4, imageView4, lineView1, lineView2, lineView3, lineView4,
          imageView5, frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5,
          contentLayout, textView5, textView6, textView7, textView8, countDownTextView,
          textView9, textView10, textView11, textView12, textView13, textView14, textView15,
          textView16, lineView5);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view's resource entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException means a required child is absent, and the caller gets no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
