/*
 * Binds the scene chat screen: the chat view, content area, input view, back icon, story line
 * image, second-style task card and title. inflate builds the tree from
 * R.layout.aif_fragment_scene_chat and delegates to bind. bind resolves the children in order, and
 * for contentLayout it reuses the root instead of looking up a child. On the first missing ID it
 * throws a NullPointerException naming it, so a returned binding has all eight fields set.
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
import com.fennevik.ai.friend.view.AiChatInputView;
import com.fennevik.ai.friend.view.AiChatTaskCard2View;
import com.fennevik.ai.friend.view.AiChatView;

public final class AifFragmentSceneChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiChatView aiChatView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AiChatInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStoryLine;

  @NonNull
  public final AiChatTaskCard2View taskCard;

  @NonNull
  public final TextView tvTitle;

  /**
   * contentLayout and rootView receive the same object when called from bind.
   */
  public AifFragmentSceneChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiChatView aiChatView, @NonNull ConstraintLayout contentLayout,
      @NonNull AiChatInputView inputView, @NonNull ImageView ivBack,
      @NonNull ImageView ivStoryLine, @NonNull AiChatTaskCard2View taskCard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aiChatView = aiChatView;
    this.contentLayout = contentLayout;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.ivStoryLine = ivStoryLine;
    this.taskCard = taskCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifFragmentSceneChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aif_fragment_scene_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifFragmentSceneChatBinding bind(@NonNull View rootView) {
    int id;
    // Every break below exits this block with id holding the ID that failed, which the code after
    // the block turns into a readable name.
    missingId: {
      id = R.id.ai_chat_view;
      AiChatView aiChatView = rootView.findViewById(id);
      if (aiChatView == null) {
        break missingId;
      }

      // contentLayout is the root itself cast to ConstraintLayout, not a child lookup, so it and
      // rootView point at one view. The cast runs only after ai_chat_view is found, so if that ID
      // is missing, the missing-view error is thrown before a root type mismatch can show up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.input_view;
      AiChatInputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_story_line;
      ImageView ivStoryLine = rootView.findViewById(id);
      if (ivStoryLine == null) {
        break missingId;
      }

      id = R.id.task_card;
      AiChatTaskCard2View taskCard = rootView.findViewById(id);
      if (taskCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, which yields the same object as
      // contentLayout.
      return new AifFragmentSceneChatBinding((ConstraintLayout) rootView, aiChatView, contentLayout,
          inputView, ivBack, ivStoryLine, taskCard, tvTitle);
    }
    // For example, if the story line image is absent, id still equals R.id.iv_story_line and the
    // message ends in id/iv_story_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
