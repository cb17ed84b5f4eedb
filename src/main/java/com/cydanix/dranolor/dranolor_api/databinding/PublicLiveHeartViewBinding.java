/*
 * Binds the heart layout's views to typed fields. inflate builds the tree from
 * ResourceIds2.heartLayout and passes its root to bind, which looks up seven children by
 * DranoLorApiConstants ids and hands them, with the root, to the constructor. Nothing is read from
 * the root itself besides the final cast to FrameLayout. A missing child stops bind at that lookup
 * and throws with its resource name, so every returned binding has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveHeartViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores references only. In bind, image1, image2, textView1 and textView2 are filled from the
   * heart-prefixed ids, so field names and id names differ.
   */
  public PublicLiveHeartViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout linearLayout2, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootLayout = rootLayout;
    this.linearLayout1 = linearLayout1;
    this.image1 = image1;
    this.image2 = image2;
    this.linearLayout2 = linearLayout2;
    this.svgaImage = svgaImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PublicLiveHeartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, when given, only
    // supplies layout parameters before the optional addView.
    View root = inflater.inflate(ResourceIds2.heartLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveHeartViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If linearLayout1 through svgaImage are found but heartTextView1 is not, the break leaves id
    // equal to DranoLorApiConstants.heartTextView1, and the throw below names that view.
    missingId: {
      id = DranoLorApiConstants.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heartImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heartImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.svgaImage;
      // The declared type must match the class of the view in the layout, otherwise the assignment
      // fails with ClassCastException rather than breaking out.
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heartTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heartTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type fails here, and
      // only once every child has been found.
      return new PublicLiveHeartViewBinding((FrameLayout) rootView, linearLayout1, image1, image2,
          linearLayout2, svgaImage, textView1, textView2);
    }
    // id holds the last lookup attempted, which on reaching this line is always the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
