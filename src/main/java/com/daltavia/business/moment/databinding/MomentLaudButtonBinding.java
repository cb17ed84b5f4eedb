/*
 * Binds a layout whose LinearLayout root contains one effect button. inflate creates the tree
 * detached, attaches it when asked and calls bind. bind looks up the button by ID and casts the
 * root before building the binding.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSvgaEffectButton;

public final class MomentLaudButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitSvgaEffectButton laudButton;

  public MomentLaudButtonBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitSvgaEffectButton laudButton) {
    this.rootView = rootView;
    this.laudButton = laudButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentLaudButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.moment_laud_button, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLaudButtonBinding bind(@NonNull View rootView) {
    int i = ResourceIds.laud_button;
    UiKitSvgaEffectButton laudButton = (UiKitSvgaEffectButton) ViewBindings.findChildViewById(rootView, i);
    // A missing button throws with the resource name of laud_button, so a returned binding never
    // has a null button.
    if (laudButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    return new MomentLaudButtonBinding((LinearLayout) rootView, laudButton);
  }
}
