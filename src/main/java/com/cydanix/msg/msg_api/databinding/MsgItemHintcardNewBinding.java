/*
 * Binds a hint card item view with a LinearLayout root to a target image and five text views,
 * after checking that layout_root and ll_container are also present. Callers inflate the view
 * themselves; bind resolves eight ids in a fixed order, builds the binding when all are found, and
 * otherwise throws with the first absent id's resource name.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgItemHintcardNewBinding implements ViewBinding {
  /**
   * Private, unlike the public views below; outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView targetImage;

  @NonNull
  public final TextView ageLocationText;

  @NonNull
  public final TextView commonPointText;

  @NonNull
  public final TextView interestTagsText;

  @NonNull
  public final TextView questionCardText;

  @NonNull
  public final TextView seeHomepageText;

  public MsgItemHintcardNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView targetImage,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout llContainer,
      @NonNull TextView ageLocationText, @NonNull TextView commonPointText,
      @NonNull TextView interestTagsText, @NonNull TextView questionCardText,
      @NonNull TextView seeHomepageText) {
    this.rootView = rootView;
    this.targetImage = targetImage;
    this.ageLocationText = ageLocationText;
    this.commonPointText = commonPointText;
    this.interestTagsText = interestTagsText;
    this.questionCardText = questionCardText;
    this.seeHomepageText = seeHomepageText;
  }

  @NonNull
  public static MsgItemHintcardNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Example: a view lacking tv_interest_tags passes the first five lookups, breaks at the sixth,
    // and the exception names tv_interest_tags.
    missingId: {
      id = R.id.iv_target;
      ImageView targetImage = rootView.findViewById(id);
      if (targetImage == null) {
        break missingId;
      }

      // layout_root must resolve to a ConstraintLayout and ll_container to a LinearLayout; a
      // different view type under either id throws ClassCastException at assignment rather than
      // the missing-view error.
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_age_location;
      TextView ageLocationText = rootView.findViewById(id);
      if (ageLocationText == null) {
        break missingId;
      }

      id = R.id.tv_common_point;
      TextView commonPointText = rootView.findViewById(id);
      if (commonPointText == null) {
        break missingId;
      }

      id = R.id.tv_interest_tags;
      TextView interestTagsText = rootView.findViewById(id);
      if (interestTagsText == null) {
        break missingId;
      }

      id = R.id.tv_question_card;
      TextView questionCardText = rootView.findViewById(id);
      if (questionCardText == null) {
        break missingId;
      }

      id = R.id.tv_see_homepage;
      TextView seeHomepageText = rootView.findViewById(id);
      if (seeHomepageText == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups, so a wrong root type is reported only
      // when every child exists.
      return new MsgItemHintcardNewBinding((LinearLayout) rootView, targetImage, layoutRoot,
          llContainer, ageLocationText, commonPointText, interestTagsText, questionCardText,
          seeHomepageText);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
