/*
 * Holds references to three views of the aif_dialog_chat_task_finished layout, two TextViews and
 * an ImageView, under a ConstraintLayout root. inflate creates the layout, and bind resolves
 * tv_count_down, btn_next_story and icon_opponent in that order. If any is missing, bind throws
 * with the first missing id's name; the private constructor runs only once all three are found.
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
import androidx.viewbinding.ViewBindings;
import com.fennevik.ai.friend.R;

/** View binding of layout aif_dialog_chat_task_finished (the views its dialog uses). */
public final class AifDialogChatTaskFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Typed as TextView despite its btn prefix, so only TextView methods are available through this
   * field without a cast.
   */
  @NonNull
  public final TextView btnNextStory;

  @NonNull
  public final ImageView iconOpponent;

  private AifDialogChatTaskFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountDown, @NonNull TextView btnNextStory, @NonNull ImageView iconOpponent) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.btnNextStory = btnNextStory;
    this.iconOpponent = iconOpponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifDialogChatTaskFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AifDialogChatTaskFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aif_dialog_chat_task_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifDialogChatTaskFinishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.btn_next_story;
      TextView btnNextStory = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStory == null) {
        break missingId;
      }

      id = R.id.icon_opponent;
      ImageView iconOpponent = ViewBindings.findChildViewById(rootView, id);
      if (iconOpponent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a ConstraintLayout or this cast
      // throws.
      return new AifDialogChatTaskFinishedBinding((ConstraintLayout) rootView, tvCountDown, btnNextStory, iconOpponent);
    }
    // After a failed lookup, id still holds that view's id. For example, a missing icon_opponent,
    // with the first two views found, yields a message naming icon_opponent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
