/*
 * Gives typed access to the main mall screen's layout. inflate creates it and passes the root to
 * bind, which finds ten child views in a fixed order and returns a binding that holds all of them.
 * The lookups stop at the first missing child and throw with that child's resource name, so every
 * field of a returned binding refers to a found view. Two of the ids come from com.fennevik.R
 * rather than ViewIds, so the layout must contain views with those ids as well.
 */
package com.cydanix.dress_up_mall.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentMainDressUpMallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  /**
   * Unlike DressUpTitleHeaderViewBinding, where layoutTitle is the root itself, here layoutTitle
   * is a separate child found by its own id.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCharmValueDesc;

  @NonNull
  public final TextView tvUseDress;

  @NonNull
  public final ViewPager viewPager;

  /**
   * This text view and actionText are looked up last, with ids from com.fennevik.R, so a layout
   * that lacks them fails only after every other child has been found.
   */
  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView actionText;

  public FragmentMainDressUpMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull View divider, @NonNull ConstraintLayout layoutTitle,
      @NonNull UiKitTabLayout tabLayout, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView tvCharmValue, @NonNull TextView tvCharmValueDesc,
      @NonNull TextView tvUseDress, @NonNull ViewPager viewPager, @NonNull android.widget.TextView subtitleText, @NonNull android.widget.TextView actionText) {
    // The order of these assignments has no effect, because every field is final and is set
    // exactly once before the constructor returns.
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCharmValue = tvCharmValue;
    this.tvCharmValueDesc = tvCharmValueDesc;
    this.tvUseDress = tvUseDress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; addView runs only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentMainDressUpMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_main_dress_up_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDressUpMallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the view that was not found. For example, if only tvCharmValueDesc
    // is missing, the six lookups from cardView through tvCharmValue succeed, the seventh breaks
    // with id equal to ViewIds.tvCharmValueDesc, and the message names that view.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvCharmValue;
      TextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = ViewIds.tvCharmValueDesc;
      TextView tvCharmValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValueDesc == null) {
        break missingId;
      }

      id = ViewIds.tvUseDress;
      TextView tvUseDress = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDress == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The id here is read from com.fennevik.R.id instead of ViewIds, but the search and the
      // failure path are the same as for the other children.
      id = com.fennevik.R.id.subtitleText;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.fennevik.R.id.actionText;
      android.widget.TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after all ten
      // children have been found.
      return new FragmentMainDressUpMallBinding((ConstraintLayout) rootView, cardView, divider,
          layoutTitle, tabLayout, titleBar, tvCharmValue, tvCharmValueDesc, tvUseDress, viewPager, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
