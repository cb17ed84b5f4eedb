/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed references for three
 * UiKitWheelView children, a Button and a Space, looked up once so callers need no repeated
 * searches. inflate builds the view tree from RegisterLayouts.icon_res_tertiary, optionally
 * attaches it to the parent, then hands the root to bind. bind resolves the five children in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.wheel.UiKitWheelView;

import app.resourceids.ResIdsBlock5;
import registerres.RegisterLayouts;

public final class RegisterDialogAgeBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind fills it by casting the inflated root, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitWheelView wheelYear;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final UiKitWheelView wheelMonth;

  @NonNull
  public final Space spacer;

  @NonNull
  public final UiKitWheelView wheelDay;

  public RegisterDialogAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitWheelView wheelYear, @NonNull Button confirmButton,
      @NonNull UiKitWheelView wheelMonth, @NonNull Space spacer, @NonNull UiKitWheelView wheelDay) {
    this.rootView = rootView;
    this.wheelYear = wheelYear;
    this.confirmButton = confirmButton;
    this.wheelMonth = wheelMonth;
    this.spacer = spacer;
    this.wheelDay = wheelDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterDialogAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and returns the inflated
    // root itself rather than the parent, which is the view bind expects; attaching is done by
    // hand afterwards.
    View root = inflater.inflate(RegisterLayouts.icon_res_tertiary, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterDialogAgeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent.
    int id;
    // Each null result breaks out of this labeled block, so only a complete set of five views
    // reaches the return; lookups stop at the first absence and later ids go unchecked.
    missingId: {
      id = ResIdsBlock5.emojiIcon45;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      UiKitWheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon40;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon38;
      UiKitWheelView wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon08;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon13;
      UiKitWheelView wheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }

      // The cast runs only after all five children were found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new RegisterDialogAgeBinding((ConstraintLayout) rootView, wheelYear, confirmButton,
          wheelMonth, spacer, wheelDay);
    }
    // Example: if the emojiIcon40 lookup returns null, the break leaves id set to it and the
    // exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
