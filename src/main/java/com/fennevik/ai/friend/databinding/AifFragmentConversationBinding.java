/*
 * Wraps the inflated conversation screen and holds typed references to its root ConstraintLayout,
 * chat input, back icon, message list, task card and title, so callers do not repeat lookups.
 * Callers get an instance in one of two ways: from inflate, which builds the tree from
 * R.layout.aif_fragment_conversation and passes it to bind, or by calling bind directly on a tree
 * that already exists. bind finds each child by ID in a fixed order and stops at the first missing
 * one with a NullPointerException that names it. A returned binding therefore has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;
import com.fennevik.ai.friend.view.AiChatInputView;
import com.fennevik.ai.friend.view.AiChatTaskCardView;

public final class AifFragmentConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiChatInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final AiChatTaskCardView taskCard;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root argument receives the same object as rootView, because bind passes its cast root view
   * for both; only rootView is kept.
   */
  public AifFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull AiChatInputView inputView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMessage, @NonNull AiChatTaskCardView taskCard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.rvMessage = rvMessage;
    this.taskCard = taskCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for that parent type, but
    // attaching is left to the next step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.aif_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifFragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block can say which view is missing.
    missingId: {
      // The layout root must itself be a ConstraintLayout, or this cast throws ClassCastException
      // before any ID is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.rv_message;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.task_card;
      AiChatTaskCardView taskCard = rootView.findViewById(id);
      if (taskCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AifFragmentConversationBinding((ConstraintLayout) rootView, root, inputView, ivBack,
          rvMessage, taskCard, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form. For example, a
    // missing back icon gives a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
