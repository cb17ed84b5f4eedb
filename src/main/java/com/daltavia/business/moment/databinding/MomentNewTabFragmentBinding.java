/*
 * Binds the moment tab fragment layout, a ConstraintLayout root with fifteen required children.
 * These are five ImageViews, a UiKitSVGAImageView, a state layout, two publish guide views, a
 * ViewPager, a content RelativeLayout, a RecyclerView, two texts and a footer View. inflate
 * creates the tree detached from the parent, adds it when asked, then hands the root to bind. bind
 * resolves every child by ID in a fixed order and passes them all to the constructor, so a
 * returned binding has no null field. The first child that cannot be found ends binding with an
 * exception naming its resource.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.daltavia.business.moment.view.MomentPublishMoodGuideView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.feature.moment.common.view.MomentPublishEnterGuideView;

/**
 * The fields match the constructor parameters one to one and are final. The binding keeps the view
 * instances found during bind for its whole life.
 */
public final class MomentNewTabFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final ImageView sideImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final MomentPublishMoodGuideView moodGuide;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MomentPublishEnterGuideView enterGuide;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View footer;

  public MomentNewTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topImage, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull ImageView sideImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull StateLinearLayout stateLayout,
      @NonNull MomentPublishMoodGuideView moodGuide, @NonNull ImageView fifthImage,
      @NonNull ViewPager viewPager, @NonNull MomentPublishEnterGuideView enterGuide,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View footer) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.svgaImage = svgaImage;
    this.sideImage = sideImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.stateLayout = stateLayout;
    this.moodGuide = moodGuide;
    this.fifthImage = fifthImage;
    this.viewPager = viewPager;
    this.enterGuide = enterGuide;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentNewTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters from
    // parent and leaves the addView decision to the flag.
    View root = inflater.inflate(LayoutIds.moment_new_tab_fragment, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentNewTabFragmentBinding bind(@NonNull View rootView) {
    // Each step sets i before its lookup, so i always names the view being checked. If the first
    // eleven lookups succeed and tab_list_view returns null, the exception reports tab_list_view
    // and no binding is created.
    int i = ResourceIds.tab_top_image;
    ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
    if (topImage != null) {
      i = ResourceIds.tab_svga_image;
      UiKitSVGAImageView svgaImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, i);
      if (svgaImage != null) {
        i = ResourceIds.tab_side_image;
        ImageView sideImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (sideImage != null) {
          i = ResourceIds.tab_third_image;
          ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
          if (thirdImage != null) {
            i = ResourceIds.tab_fourth_image;
            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (fourthImage != null) {
              i = ResourceIds.tab_state_layout;
              StateLinearLayout stateLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, i);
              if (stateLayout != null) {
                i = ResourceIds.tab_mood_guide;
                MomentPublishMoodGuideView moodGuide = (MomentPublishMoodGuideView) ViewBindings.findChildViewById(rootView, i);
                if (moodGuide != null) {
                  i = ResourceIds.tab_fifth_image;
                  ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                  if (fifthImage != null) {
                    i = ResourceIds.tab_view_pager;
                    // The view with tab_view_pager must be a ViewPager or a subclass of it, or
                    // this cast throws ClassCastException.
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                    if (viewPager != null) {
                      i = ResourceIds.tab_enter_guide;
                      MomentPublishEnterGuideView enterGuide = (MomentPublishEnterGuideView) ViewBindings.findChildViewById(rootView, i);
                      if (enterGuide != null) {
                        i = ResourceIds.tab_content_layout;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                        if (contentLayout != null) {
                          i = ResourceIds.tab_list_view;
                          RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                          if (listView != null) {
                            i = ResourceIds.tab_first_text;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (firstText != null) {
                              i = ResourceIds.tab_second_text;
                              TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, i);
                              if (secondText != null) {
                                i = ResourceIds.tab_footer;
                                // footer is kept as a plain View with no cast, so a view of any
                                // type with this ID is accepted.
                                View footer = ViewBindings.findChildViewById(rootView, i);
                                if (footer != null) {
                                  // The root must be a ConstraintLayout. The cast throws
                                  // ClassCastException otherwise, even after all fifteen children
                                  // were found.
                                  return new MomentNewTabFragmentBinding((ConstraintLayout) rootView, topImage, svgaImage, sideImage, thirdImage, fourthImage, stateLayout, moodGuide, fifthImage, viewPager, enterGuide, contentLayout, listView, firstText, secondText, footer);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed check. getResourceName converts i into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
