/*
 * Binds a tab item whose root is a RelativeLayout to typed references for five text views. inflate
 * creates the view tree without attaching, optionally adds it to a parent and passes the root to
 * bind. bind treats the root itself as tabLayout, then finds the five texts by id in order,
 * throwing a NullPointerException that names the first missing id's resource. rootView and
 * tabLayout end up as the same object.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitItemTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  public UikitItemTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tabLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public static UikitItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflated root as the return value; adding it to parent, if requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.itemTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitItemTabBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException instead of the missing-view message.
    RelativeLayout tabLayout = (RelativeLayout) rootView;
    // Holds the id being searched, so after a break it names the view that was absent.
    int id;
    // Any failed check breaks out to the throw below; with several texts missing, the earliest in
    // this order is reported.
    missingId: {
      id = ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as tabLayout.
      return new UikitItemTabBinding((RelativeLayout) rootView, tabLayout, firstText, secondText,
          thirdText, fourthText, fifthText);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
