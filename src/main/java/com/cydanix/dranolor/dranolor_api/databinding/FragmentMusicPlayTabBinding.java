/*
 * Gathers the views of the music play tab layout, a back and search button plus a tab strip above
 * a ViewPager, into typed final fields. inflate builds the layout from
 * ResourceIds2.musicPlayTabLayout and passes its root to bind. bind looks up six child views in
 * order and either builds the binding or throws with the resource name of the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Every field is non-null when built through bind, because the constructor is reached only after
 * all six lookups succeed.
 */
public final class FragmentMusicPlayTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * Uses playTabStateLayoutId, so this state layout is found separately from the play-list and
   * search screens' own state layout ids.
   */
  @NonNull
  public final StateLinearLayout stateLayout;

  /**
   * Kept as a field beside viewPager; nothing here links the two, so any pairing of tabs with
   * pages is set up by the caller.
   */
  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentMusicPlayTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView searchButton,
      @NonNull LinearLayout tabContainer, @NonNull StateLinearLayout stateLayout,
      @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.tabContainer = tabContainer;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPlayTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent. If
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(ResourceIds2.musicPlayTabLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPlayTabBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this order, backButton first, so the error always reports the earliest
    // missing view in that order.
    missingId: {
      id = DranoLorApiConstants.backButtonId;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchButtonId;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tabContainerId;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playTabStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tabLayoutId;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.viewPagerId;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast to ConstraintLayout here,
      // after the lookups, so a root of another type fails with ClassCastException.
      return new FragmentMusicPlayTabBinding((ConstraintLayout) rootView, backButton, searchButton,
          tabContainer, stateLayout, tabLayout, viewPager);
    }
    // Only a break leads here, with id still holding the failed lookup's value, so the message
    // names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
