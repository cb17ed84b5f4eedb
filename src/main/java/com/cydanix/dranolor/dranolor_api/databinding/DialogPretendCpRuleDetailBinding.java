/*
 * Binds a rule-detail dialog whose FrameLayout root holds a close icon and a rule image. inflate
 * builds ResourceIds2.dialog_pretend_cp_rule_detail and passes the root to bind. bind finds both
 * ImageViews by ID and either returns the binding or throws, naming the first one that is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPretendCpRuleDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ruleImage;

  public DialogPretendCpRuleDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView ruleImage) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.ruleImage = ruleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpRuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the dialog root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_rule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpRuleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ruleImage;
      ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      // Both children are ImageView, so the order closeIcon then ruleImage must match the
      // constructor. The root must be a FrameLayout for this cast to succeed.
      return new DialogPretendCpRuleDetailBinding((FrameLayout) rootView, closeIcon, ruleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
