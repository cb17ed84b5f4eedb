/*
 * Inflates LibraryResourceIds.layout_public_type, whose root is a RelativeLayout, and binds its
 * required children to typed final fields. The inflate method builds the tree without attaching,
 * adds it to the parent only when asked, and then calls bind. The bind method checks the IDs in a
 * fixed order. It builds the binding only if every view is present; otherwise it throws, naming
 * the first ID that was missing.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltavia.business.moment.publish.ui.view.ScrollerSelectIndicationTextView;

import generated.FriendLiveManager;
import app.generated.LibraryResourceIds;

public final class FragmentPublicTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout click;

  @NonNull
  public final RecyclerView recyclerTypes;

  @NonNull
  public final ScrollerSelectIndicationTextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores the views as given. The annotations are not checked at run time, so only bind
   * guarantees that every field is non-null.
   */
  public FragmentPublicTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout click, @NonNull RecyclerView recyclerTypes,
      @NonNull ScrollerSelectIndicationTextView text2, @NonNull TextView text3,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.click = click;
    this.recyclerTypes = recyclerTypes;
    this.text2 = text2;
    this.text3 = text3;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * parent is still passed to the inflater so that matching layout params are built.
   */
  @NonNull
  public static FragmentPublicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LibraryResourceIds.layout_public_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicTypeBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so it still holds the failing ID after a break.
    int id;
    // Any break skips the return below and falls through to the throw, so every missing view takes
    // the same error path.
    missingId: {
      id = FriendLiveManager.click;
      LinearLayout click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = FriendLiveManager.recycler_types;
      RecyclerView recyclerTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTypes == null) {
        break missingId;
      }

      id = FriendLiveManager.text2;
      // The view with this ID must be a ScrollerSelectIndicationTextView; a plain TextView would
      // throw ClassCastException on assignment.
      ScrollerSelectIndicationTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = FriendLiveManager.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = FriendLiveManager.vp;
      // This must be a ViewPager2, unlike the older ViewPager used by the sticker layout's
      // binding.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root must be a RelativeLayout for this cast to
      // pass.
      return new FragmentPublicTypeBinding((RelativeLayout) rootView, click, recyclerTypes, text2,
          text3, vp);
    }
    // getResourceName gives the readable package:type/entry form of the failed ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
