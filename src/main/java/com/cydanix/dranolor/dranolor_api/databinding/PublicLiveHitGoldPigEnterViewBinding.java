/*
 * Binds the hit-gold-pig entry layout inflated from ResourceIds2.hitGoldPigEnterLayout. bind finds
 * an image, a linear layout and a text view by DranoLorApiConstants ids, and takes the root
 * FrameLayout for both rootLayout and frameLayout. It then constructs the binding and afterwards
 * sets tvMessage through an id from com.fennevik.R. Any missing view, the message view included,
 * ends in one throw that names the absent resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveHitGoldPigEnterViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;
  /** Bound in bind() after construction. */
  @NonNull
  public TextView tvMessage;


  /**
   * tvMessage is not a parameter, so only bindings returned by bind or inflate have it assigned.
   */
  public PublicLiveHitGoldPigEnterViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView image, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PublicLiveHitGoldPigEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.hitGoldPigEnterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveHitGoldPigEnterViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = DranoLorApiConstants.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root needs no lookup because findChildViewById searches only below rootView; the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = DranoLorApiConstants.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The binding is built before the message lookup, so if that lookup fails the instance is
      // dropped and never returned.
      PublicLiveHitGoldPigEnterViewBinding binding = new PublicLiveHitGoldPigEnterViewBinding((FrameLayout) rootView, image, linearLayout,
          frameLayout, textView);
      binding.tvMessage = ViewBindings.findChildViewById(rootView, R.id.hit_gold_pig_enter_message);
      if (binding.tvMessage == null) {
        // id is set here only on failure because the lookup above used the R id directly; without
        // this assignment id would still hold DranoLorApiConstants.textView, and the message would
        // name the wrong view.
        id = R.id.hit_gold_pig_enter_message;
        break missingId;
      }
      return binding;
    }
    // Every path into this line has set id to the lookup that failed, whether it came from
    // DranoLorApiConstants or from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
