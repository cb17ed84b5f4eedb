/*
 * Binds one recommended-person row: avatar, sex icon, age block with its text, living status,
 * three tag labels and a title. inflate builds the row from
 * R.layout.aif_item_view_recommend_people and delegates to bind. bind looks up nine child IDs in
 * order and casts the root to ConstraintLayout partway through. It throws a NullPointerException
 * naming the first missing ID, so a returned binding has every stored field set.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class AifItemViewRecommendPeopleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final StateLinearLayout llAgeInfo;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLivingStatus;

  @NonNull
  public final StateTextView tvTag1;

  @NonNull
  public final StateTextView tvTag2;

  @NonNull
  public final StateTextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root argument is the same object as rootView when called from bind, and only rootView is
   * stored.
   */
  public AifItemViewRecommendPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView ivSex,
      @NonNull ConstraintLayout root, @NonNull StateLinearLayout llAgeInfo, @NonNull TextView tvAge,
      @NonNull TextView tvLivingStatus, @NonNull StateTextView tvTag1, @NonNull StateTextView tvTag2,
      @NonNull StateTextView tvTag3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivSex = ivSex;
    this.llAgeInfo = llAgeInfo;
    this.tvAge = tvAge;
    this.tvLivingStatus = tvLivingStatus;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifItemViewRecommendPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aif_item_view_recommend_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifItemViewRecommendPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      UiKitAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      // The root cast sits between the sex icon and age-info lookups. So a root that is not a
      // ConstraintLayout is detected only after avatar_view and iv_sex have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ll_age_info;
      StateLinearLayout llAgeInfo = rootView.findViewById(id);
      if (llAgeInfo == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_living_status;
      TextView tvLivingStatus = rootView.findViewById(id);
      if (tvLivingStatus == null) {
        break missingId;
      }

      // The three tags are separate IDs (tv_tag_1 to tv_tag_3), each required. A layout that shows
      // fewer tags must still contain all three views.
      id = R.id.tv_tag_1;
      StateTextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      StateTextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3;
      StateTextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view is passed twice, once cast as rootView and once as root. Both refer to the
      // same ConstraintLayout.
      return new AifItemViewRecommendPeopleBinding((ConstraintLayout) rootView, avatarView, ivSex,
          root, llAgeInfo, tvAge, tvLivingStatus, tvTag1, tvTag2, tvTag3, tvTitle);
    }
    // For example, if only the third tag is missing, the first eight lookups succeed, id stays
    // R.id.tv_tag_3, and the message ends in id/tv_tag_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
