/*
 * Binds a benefit row layout, a LinearLayout root holding one image and one text, to typed fields.
 * inflate builds it from LayoutIds.itemShituDlgBenefit2, and bind looks up both children and calls
 * the constructor. A missing child ends bind with a NullPointerException naming the id that
 * failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;

public final class ItemShituDlgBenefit2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ItemShituDlgBenefit2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShituDlgBenefit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.itemShituDlgBenefit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShituDlgBenefit2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is found under the id getFooterBinding, not benefitImage as in the sibling
      // benefit binding.
      id = ResourceIds.getFooterBinding;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.benefitText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemShituDlgBenefit2Binding((LinearLayout) rootView, imageView, textView);
    }
    // id still holds the id of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
