/*
 * Binds a like-button layout made of an icon and a count text inside a LinearLayout root. inflate
 * builds the tree detached, attaches it on request and passes the root to bind. bind finds the
 * icon first and the count text second, and throws if either is absent.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

public final class MomentLikeButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView countText;

  public MomentLikeButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout countLayout, @NonNull TextView countText) {
    this.rootView = rootView;
    this.icon = icon;
    this.countLayout = countLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentLikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.moment_like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLikeButtonBinding bind(@NonNull View rootView) {
    // i is updated before each lookup. If the icon is found but the text is not, the exception
    // names like_count_text.
    int i = ResourceIds.like_icon;
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
    if (icon != null) {
      // the root layout itself serves as the count layout
      LinearLayout countLayout = (LinearLayout) rootView;
      // countLayout and rootView are the same object, so layout or visibility changes made through
      // either field apply to both.
      i = ResourceIds.like_count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, i);
      if (countText != null) {
        // rootView is cast to LinearLayout again here. A root of another type would already have
        // failed on the earlier cast to countLayout.
        return new MomentLikeButtonBinding((LinearLayout) rootView, icon, countLayout, countText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
