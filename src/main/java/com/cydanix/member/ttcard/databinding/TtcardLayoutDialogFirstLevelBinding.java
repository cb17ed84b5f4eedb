/*
 * Holds typed references to the views of the first-level dialog layout: a LinearLayout root with
 * an icon, a tag RecyclerView, and title, subtitle and confirm texts. inflate builds the layout
 * and hands its root to bind. bind finds each child by IdRes2 id in a fixed order, then either
 * returns a new instance or throws, naming the first id it could not find.
 */
package com.cydanix.member.ttcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes2;
import res.LayoutRes2;

public final class TtcardLayoutDialogFirstLevelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView confirmView;

  /**
   * Stores the views as given; bind is the path that checks that none of them is missing.
   */
  public TtcardLayoutDialogFirstLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull RecyclerView tagList, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.tagList = tagList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtcardLayoutDialogFirstLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the returned view is the layout's own root and
    // not parent, while parent still supplies the layout params. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutRes2.dialogFirstLevelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtcardLayoutDialogFirstLevelBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below.
    missingId: {
      id = IdRes2.iconId;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes2.tagListId;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = IdRes2.titleId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes2.subtitleId;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes2.confirmId;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TtcardLayoutDialogFirstLevelBinding((LinearLayout) rootView, iconView, tagList,
          titleView, subtitleView, confirmView);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id with no
    // resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
