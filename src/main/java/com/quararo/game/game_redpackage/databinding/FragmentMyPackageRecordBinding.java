/*
 * Holds typed references for the my-package record fragment layout: a LinearLayout root plus a
 * back image, a ViewPager, a header RelativeLayout and a RecyclerView. inflate creates the layout
 * from RedpackageLayoutIds.fragmentMyPackageRecord and passes it to bind. bind finds the four
 * children in order and builds the instance only when none is missing.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import redpackage.invite.RedpackageViewIds;
import redpackage.invite.RedpackageLayoutIds;
public final class FragmentMyPackageRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recordList;

  public FragmentMyPackageRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ViewPager pager, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.pager = pager;
    this.headerLayout = headerLayout;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPackageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so addView is needed to attach the view when
    // attachToParent is true.
    View root = inflater.inflate(RedpackageLayoutIds.fragmentMyPackageRecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPackageRecordBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a break carries the ID of the failed search to the
    // error code after the block.
    int id;
    missingId: {
      // backImage is found under the ID named cardView.
      id = RedpackageViewIds.cardView;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = RedpackageViewIds.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.recordList;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new FragmentMyPackageRecordBinding((LinearLayout) rootView, backImage, pager,
          headerLayout, recordList);
    }
    // For example, when pager is absent, backImage has already been found, headerLayout and
    // recordList are never searched, and the message names the pager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
