/*
 * Binds a footer layout whose root is a ConstraintLayout to its child views: image and text views,
 * two linear layouts, two laud buttons, a guideline, a space and two more text views. inflate
 * inflates the layout and passes the root to bind, which looks up each child by id and stops at
 * the first one missing; if none is missing, it builds the binding. The root is exposed twice, as
 * rootView and as footerLayout, and both hold the same object.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class MomentDetailCardFooterBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Returned by getRoot; bind passes the same cast root here and to footerLayout.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView1;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView1;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linearLayout;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentEmojiLaudButton newEmojiLaud;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentNewLaudButton newLaud;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linearLayout1;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  /**
   * Not looked up by id: this is the root view itself, because findChildViewById searches only
   * below the root.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

  @androidx.annotation.NonNull
  public final android.widget.Space space;

  @androidx.annotation.NonNull
  public final android.widget.TextView secondTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView thirdTextView;

  /**
   * Stores references as given, with no checks. When bind builds the object, the first argument
   * and footerLayout are the same root.
   */
  public MomentDetailCardFooterBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView1, @androidx.annotation.NonNull android.widget.TextView textView1, @androidx.annotation.NonNull android.widget.LinearLayout linearLayout, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentEmojiLaudButton newEmojiLaud, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentNewLaudButton newLaud, @androidx.annotation.NonNull android.widget.LinearLayout linearLayout1, @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout footerLayout, @androidx.annotation.NonNull android.widget.Space space, @androidx.annotation.NonNull android.widget.TextView secondTextView, @androidx.annotation.NonNull android.widget.TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.linearLayout = linearLayout;
    this.newEmojiLaud = newEmojiLaud;
    this.newLaud = newLaud;
    this.linearLayout1 = linearLayout1;
    this.guideline = guideline;
    this.footerLayout = footerLayout;
    this.space = space;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentDetailCardFooterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The root is added below when
    // attachToParent is true, which requires a non-null parent.
    android.view.View root = inflater.inflate(LayoutIds.moment_detail_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a child is still attached when the exception is
    // thrown.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentDetailCardFooterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // Each id is set just before its lookup, so breaking out leaves id on the failed view. For
    // example, if imageView1, textView1 and linearLayout exist but new_emoji_laud does not, the
    // message uses the name of ResourceIds.new_emoji_laud, and later views are never searched.
    missingId: {
      id = ResourceIds.imageView1;
      android.widget.ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.textView1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.new_emoji_laud;
      com.daltavia.business.moment.view.MomentEmojiLaudButton newEmojiLaud = ViewBindings.findChildViewById(rootView, id);
      if (newEmojiLaud == null) {
        break missingId;
      }

      id = ResourceIds.new_laud;
      com.daltavia.business.moment.view.MomentNewLaudButton newLaud = ViewBindings.findChildViewById(rootView, id);
      if (newLaud == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout1;
      android.widget.LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.guideline;
      androidx.constraintlayout.widget.Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This cast sits between lookups but never breaks the block. A ViewGroup root that has all
      // the children but is not a ConstraintLayout throws ClassCastException instead of the
      // missing-view exception.
      androidx.constraintlayout.widget.ConstraintLayout footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ResourceIds.space;
      android.widget.Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.secondTextView;
      android.widget.TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ResourceIds.thirdTextView;
      android.widget.TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // footerLayout is passed twice because the constructor takes the root both as rootView and
      // as the footerLayout field.
      return new MomentDetailCardFooterBinding(footerLayout, imageView1, textView1, linearLayout, newEmojiLaud, newLaud,
          linearLayout1, guideline, footerLayout, space, secondTextView, thirdTextView);
    }
    // Resolves the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
