/*
 * Gives typed access to the views of the echo_fragment_tab_party_tt layout, following the same
 * inflate-then-bind flow. inflate() builds the tree unattached and adds it to the parent only when
 * asked. bind() then resolves each required child by id before building an immutable binding.
 * Several field names differ from the ids they are read from, so when changing the layout, match
 * fields by the id used in bind(), not by their names. A missing child ends bind() with an
 * exception naming the first absent id.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.ads.view.AutoScrollBannerView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Holds one reference per required view plus the root; each is set once in the constructor and
 * never changes.
 */
public final class EchoFragmentTabPartyTtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final UiKitSVGAImageView firstSvg;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Same object as rootView; bind() fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layerTab;

  @NonNull
  public final ConstraintLayout llFlower;

  /**
   * A StateLinearLayout read from first_linear_layout; if the view at that id is not of this
   * class, the assignment from the generic lookup in bind() throws ClassCastException.
   */
  @NonNull
  public final StateLinearLayout llTabByState;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ViewPager pageVp;

  @NonNull
  public final RecyclerView partyRecyclerView;

  @NonNull
  public final AutoScrollBannerView scrollerView;

  @NonNull
  public final TextView titleFlower;

  @NonNull
  public final TextView thirdText;

  /**
   * Stores the references without checking them; bind() performs the presence checks.
   */
  public EchoFragmentTabPartyTtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull UiKitSVGAImageView firstSvg,
      @NonNull ImageView fourthImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ConstraintLayout layerTab,
      @NonNull ConstraintLayout llFlower, @NonNull StateLinearLayout llTabByState,
      @NonNull RelativeLayout llTitle, @NonNull ViewPager pageVp,
      @NonNull RecyclerView partyRecyclerView, @NonNull AutoScrollBannerView scrollerView,
      @NonNull TextView titleFlower, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstSvg = firstSvg;
    this.fourthImage = fourthImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.layerTab = layerTab;
    this.llFlower = llFlower;
    this.llTabByState = llTabByState;
    this.llTitle = llTitle;
    this.pageVp = pageVp;
    this.partyRecyclerView = partyRecyclerView;
    this.scrollerView = scrollerView;
    this.titleFlower = titleFlower;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoFragmentTabPartyTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; the view is added by hand
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.echo_fragment_tab_party_tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentTabPartyTtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in this fixed order, which decides which id is reported when more than one view
    // is absent.
    missingId: {
      // firstImage is read from the fifth_image id, and fourthImage below from sixth_image; the
      // id, not the field name, selects the view.
      id = ResourceIdsC.fifth_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIdsC.first_svg;
      UiKitSVGAImageView firstSvg = ViewBindings.findChildViewById(rootView, id);
      if (firstSvg == null) {
        break missingId;
      }

      id = ResourceIdsC.sixth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.party_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIdsC.party_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      ConstraintLayout layerTab = (ConstraintLayout) rootView;

      // llFlower comes from fourth_layer, llTabByState from first_linear_layout and llTitle from
      // title_layout, ids also used by the cydanix tab binding.
      id = ResourceIdsC.fourth_layer;
      ConstraintLayout llFlower = ViewBindings.findChildViewById(rootView, id);
      if (llFlower == null) {
        break missingId;
      }

      id = ResourceIdsC.first_linear_layout;
      StateLinearLayout llTabByState = ViewBindings.findChildViewById(rootView, id);
      if (llTabByState == null) {
        break missingId;
      }

      id = ResourceIdsC.title_layout;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ResourceIdsC.page_vp;
      ViewPager pageVp = ViewBindings.findChildViewById(rootView, id);
      if (pageVp == null) {
        break missingId;
      }

      id = ResourceIdsC.p_rv_party_tt;
      RecyclerView partyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partyRecyclerView == null) {
        break missingId;
      }

      id = ResourceIdsC.s_asbv_party_tt;
      AutoScrollBannerView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      // titleFlower is read from the first_text id.
      id = ResourceIdsC.first_text;
      TextView titleFlower = ViewBindings.findChildViewById(rootView, id);
      if (titleFlower == null) {
        break missingId;
      }

      id = ResourceIdsC.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; layerTab and the first argument are the
      // same root view.
      return new EchoFragmentTabPartyTtBinding((ConstraintLayout) rootView, firstImage, firstSvg,
          fourthImage, secondImage, thirdImage, layerTab, llFlower, llTabByState, llTitle, pageVp,
          partyRecyclerView, scrollerView, titleFlower, thirdText);
    }
    // Reports the id held when the block was left. For example, if every earlier lookup succeeded
    // and the ViewPager is absent, page_vp is named; getResourceName gives the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an unchecked NullPointerException, which callers need not
    // declare or catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
