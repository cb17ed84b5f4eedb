/*
 * Binds a RelativeLayout row holding an image and two text views. bind resolves each required
 * child by id in a fixed order, reuses the root itself as layout, builds the instance, then fills
 * cvItem through requireView. A missing child stops the lookup at the first gap and throws
 * NullPointerException naming that resource. A root that is not a RelativeLayout throws
 * ClassCastException before any lookup.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.WidgetRes;

public final class MomentItemRecommendFriendSelectBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  // Views the adapter/screen reads that the bound layout lacked; bound after the constructor.
  @NonNull
  public android.view.View cvItem;

  /**
   * Stores the views as given; cvItem stays unset here and is filled only by bind.
   */
  public MomentItemRecommendFriendSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ImageView imageView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemRecommendFriendSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      RelativeLayout layout = (RelativeLayout) rootView;

      id = WidgetRes.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = WidgetRes.select_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = WidgetRes.select_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layout, so both fields hold the same object.
      MomentItemRecommendFriendSelectBinding binding = new MomentItemRecommendFriendSelectBinding((RelativeLayout) rootView, layout,
          imageView, firstText, secondText);
      // Runs after construction, so a missing recommend_select_cv_item throws from requireView and
      // the built binding is discarded.
      binding.cvItem = requireView(rootView, com.fennevik.R.id.recommend_select_cv_item);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
