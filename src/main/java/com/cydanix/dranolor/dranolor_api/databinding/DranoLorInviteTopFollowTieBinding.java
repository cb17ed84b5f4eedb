/*
 * Binds an invite banner rooted in a ConstraintLayout and exposes thirteen children, including an
 * SVGA image view, a StateTextView and a wave view from the UI kit. inflate creates the tree from
 * friend_live_invite_top_follow_tie and passes it to bind. bind looks up every child by id in
 * signature order, then returns a complete binding or throws on the first id it cannot resolve.
 * Nine of the ids are the same constants DranoLorInviteTopFollowBinding uses, so both bindings
 * depend on them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DranoLorInviteTopFollowTieBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout found under inviteTopContainer; it is a child and a different
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout clientView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final UiKitSVGAImageView svgaImageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final UiKitWaveView waveView;

  /**
   * The positional order mixes types, with textView1 before constraintLayout2 and svgaImageView
   * before stateTextView, and it follows the lookup order in bind. Swapping two TextView arguments
   * would still compile and would bind the wrong views.
   */
  public DranoLorInviteTopFollowTieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clientView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2,
      @NonNull UiKitSVGAImageView svgaImageView, @NonNull StateTextView stateTextView,
      @NonNull TextView textView3, @NonNull UiKitWaveView waveView) {
    this.rootView = rootView;
    this.clientView = clientView;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.constraintLayout2 = constraintLayout2;
    this.textView2 = textView2;
    this.svgaImageView = svgaImageView;
    this.stateTextView = stateTextView;
    this.textView3 = textView3;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorInviteTopFollowTieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params; addView does
    // the optional attach, and bind then runs on the same root.
    View root = inflater.inflate(ResourceIds2.friend_live_invite_top_follow_tie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from inflate or from elsewhere; children are found by id, while the root is
   * only cast.
   */
  @NonNull
  public static DranoLorInviteTopFollowTieBinding bind(@NonNull View rootView) {
    // The labelled block is left with the id of the first missing view.
    int id;
    // Lookups stop at the first null. If the layout lacks both inviteTopSvga and inviteTopWave,
    // the walk ends at inviteTopSvga, the tenth of thirteen, and the exception names it.
    missingId: {
      id = DranoLorApiConstants.inviteTopContainer;
      ConstraintLayout clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // imageView2 is bound to inviteTopTieImage and imageView3 to inviteTopImage6, so the field
      // suffixes do not match the id suffixes.
      id = DranoLorApiConstants.inviteTopTieImage;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopImage6;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopSvga;
      UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopStateText;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopText3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inviteTopWave;
      UiKitWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a ConstraintLayout, even after all
      // thirteen lookups have succeeded.
      return new DranoLorInviteTopFollowTieBinding((ConstraintLayout) rootView, clientView,
          frameLayout, imageView1, imageView2, imageView3, linearLayout, textView1,
          constraintLayout2, textView2, svgaImageView, stateTextView, textView3, waveView);
    }
    // Reached only by a break, with id set to the failed constant; getResourceName expands it to
    // the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
