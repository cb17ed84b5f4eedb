/*
 * Binds a spoken-text message bubble: a play icon, a content container, the emoji-capable message
 * text, three feedback options and a feedback result label. inflate builds it from
 * R.layout.aif_message_view_tts_text and hands it to bind. bind resolves the seven child IDs in
 * order, and the first one absent ends the lookup with a NullPointerException naming it. The root
 * is cast to ConstraintLayout only after every child is found.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconGifTextView;

public final class AifMessageViewTtsTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvFeedback11;

  @NonNull
  public final TextView tvFeedback12;

  @NonNull
  public final TextView tvFeedback13;

  @NonNull
  public final TextView tvFeedbackResult;

  @NonNull
  public final UiKitEmojiconGifTextView tvText;

  /**
   * All views are taken as already resolved. The constructor does no lookups or checks of its own,
   * so the non-null guarantee comes from bind.
   */
  public AifMessageViewTtsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llContent, @NonNull TextView tvFeedback11,
      @NonNull TextView tvFeedback12, @NonNull TextView tvFeedback13,
      @NonNull TextView tvFeedbackResult, @NonNull UiKitEmojiconGifTextView tvText) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llContent = llContent;
    this.tvFeedback11 = tvFeedback11;
    this.tvFeedback12 = tvFeedback12;
    this.tvFeedback13 = tvFeedback13;
    this.tvFeedbackResult = tvFeedbackResult;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifMessageViewTtsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aif_message_view_tts_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifMessageViewTtsTextBinding bind(@NonNull View rootView) {
    int id;
    // A break below jumps past the return with id left at the ID that failed.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The feedback labels use three separate IDs, tv_feedback_11 to tv_feedback_13, and every
      // one must exist in the layout.
      id = R.id.tv_feedback_11;
      TextView tvFeedback11 = rootView.findViewById(id);
      if (tvFeedback11 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_12;
      TextView tvFeedback12 = rootView.findViewById(id);
      if (tvFeedback12 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_13;
      TextView tvFeedback13 = rootView.findViewById(id);
      if (tvFeedback13 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_result;
      TextView tvFeedbackResult = rootView.findViewById(id);
      if (tvFeedbackResult == null) {
        break missingId;
      }

      id = R.id.tv_text;
      UiKitEmojiconGifTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast here, after all seven lookups succeed. A root that is not a
      // ConstraintLayout raises ClassCastException instead of the missing-view error.
      return new AifMessageViewTtsTextBinding((ConstraintLayout) rootView, ivPlay, llContent,
          tvFeedback11, tvFeedback12, tvFeedback13, tvFeedbackResult, tvText);
    }
    // For example, if tv_feedback_result is absent, the message ends in id/tv_feedback_result,
    // because id was set to it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
