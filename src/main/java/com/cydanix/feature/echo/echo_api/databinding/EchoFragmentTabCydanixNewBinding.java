/*
 * Gives typed access to the views of the echo_fragment_tab_cydanix_new layout. inflate() builds
 * the view tree without attaching it, adds it to the parent itself when asked, and passes the root
 * to bind(). bind() fetches every required child by resource id and either builds an immutable
 * binding or throws, naming the first id it could not find. Callers then reach children through
 * the public final fields and the root through getRoot(); instances share no state.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.echo.echo_api.other.tablayout.ScaleTabLayout;
import com.cydanix.feature.echo.echo_api.view.CustomViewPager;

/**
 * Holds typed references to the children of the cydanix tab layout; all fields are non-null because
 * bind() fails as soon as one required view is missing.
 */
public final class EchoFragmentTabCydanixNewBinding implements ViewBinding {
  /**
   * The inflated layout root; bind() gets it by casting the view it receives, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView eightImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView thirdiImage;

  /**
   * Refers to the same object as rootView, since bind() fills it from the root itself rather than
   * from a child id.
   */
  @NonNull
  public final ConstraintLayout firstLayer;

  @NonNull
  public final ConstraintLayout fourthLayer;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Looked up under head_tab_layout and view_pager; findChildViewById returns a generic type, so a
   * view of another class at these ids fails with ClassCastException at the assignment in bind().
   */
  @NonNull
  public final ScaleTabLayout headTabLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Stores the given references without checking them; the presence checks happen in bind(), the
   * usual way an instance is built.
   */
  public EchoFragmentTabCydanixNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eightImage, @NonNull ImageView fifthImage, @NonNull ImageView firstImage,
      @NonNull ImageView fourthImage, @NonNull ImageView secondImage,
      @NonNull ImageView seventhImage, @NonNull ImageView sixthImage,
      @NonNull ImageView thirdiImage, @NonNull ConstraintLayout firstLayer,
      @NonNull ConstraintLayout fourthLayer, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull RelativeLayout titleLayout,
      @NonNull ScaleTabLayout headTabLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.eightImage = eightImage;
    this.fifthImage = fifthImage;
    this.firstImage = firstImage;
    this.fourthImage = fourthImage;
    this.secondImage = secondImage;
    this.seventhImage = seventhImage;
    this.sixthImage = sixthImage;
    this.thirdiImage = thirdiImage;
    this.firstLayer = firstLayer;
    this.fourthLayer = fourthLayer;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.titleLayout = titleLayout;
    this.headTabLayout = headTabLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.viewPager = viewPager;
  }

  /**
   * Required by ViewBinding; returns the stored root, which is the same object as firstLayer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoFragmentTabCydanixNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // returned view is the layout's own top view, which bind() expects; attaching is done by hand
    // below only on request.
    View root = inflater.inflate(LayoutIds.echo_fragment_tab_cydanix_new, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here only when attachToParent is true, so a null parent works
      // only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentTabCydanixNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, while a
    // complete set of views returns from inside the block; on leaving the block, id holds the last
    // id tried.
    missingId: {
      id = ResourceIdsC.eight_image;
      ImageView eightImage = ViewBindings.findChildViewById(rootView, id);
      if (eightImage == null) {
        break missingId;
      }

      id = ResourceIdsC.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIdsC.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIdsC.seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = ResourceIdsC.sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.thirdi_image;
      ImageView thirdiImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdiImage == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout firstLayer = (ConstraintLayout) rootView;

      id = ResourceIdsC.fourth_layer;
      ConstraintLayout fourthLayer = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayer == null) {
        break missingId;
      }

      id = ResourceIdsC.first_linear_layout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.head_tab_layout;
      ScaleTabLayout headTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (headTabLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIdsC.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIdsC.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIdsC.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all nineteen constructor
      // arguments are non-null.
      return new EchoFragmentTabCydanixNewBinding((ConstraintLayout) rootView, eightImage,
          fifthImage, firstImage, fourthImage, secondImage, seventhImage, sixthImage, thirdiImage,
          firstLayer, fourthLayer, firstLinearLayout, secondLinearLayout, titleLayout,
          headTabLayout, firstText, secondText, thirdText, viewPager);
    }
    // Turns the id held at the break into its full resource name in the form package:type/entry.
    // For example, if eight_image resolves but fifth_image does not, id still holds fifth_image
    // and that name is reported. With several views missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // missing view as an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
