/*
 * Gives typed access to an invite banner tree rooted in a RelativeLayout: two FrameLayouts, six
 * ImageViews, a LinearLayout, a nested RelativeLayout and three TextViews. Only bind is offered,
 * so the caller supplies a view that is already inflated. bind resolves all thirteen children by
 * id, then returns a binding holding every one of them or throws naming the first id it could not
 * find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class DranoLorInviteTopFollowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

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
   * The parameter order differs from the field order: textView1 comes before relativeLayout,
   * matching the order bind uses. Positional arguments must follow this signature rather than the
   * field list.
   */
  public DranoLorInviteTopFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Children are found by id lookup below rootView, while the root itself is taken only by the
   * cast at the end, so the root's own id is never checked.
   */
  @NonNull
  public static DranoLorInviteTopFollowBinding bind(@NonNull View rootView) {
    // The labelled block is left with the id of the first missing view.
    int id;
    // When more than one view is absent, the earliest lookup wins. For example, if inviteTopImage3
    // and inviteTopText2 are both missing, the exception names inviteTopImage3 and the later ids
    // are never searched.
    missingId: {
      // Most of these id constants are also used by DranoLorInviteTopFollowTieBinding, so renaming
      // or removing one affects both bindings.
      id = DranoLorApiConstants.inviteTopContainer;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopFrame;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopLinear;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopLayout;
      // This nested RelativeLayout is a child found by inviteTopLayout and is a different object
      // from the root.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopText3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even after every
      // child was found.
      return new DranoLorInviteTopFollowBinding((RelativeLayout) rootView, frameLayout1,
          frameLayout2, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          linearLayout, textView1, relativeLayout, textView2, textView3);
    }
    // Only a break reaches this point; getResourceName expands the failed id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
