/*
 * Wraps a small reward layout: a ConstraintLayout root holding one ImageView and one TextView.
 * inflate creates the layout unattached, adds it to the parent when asked, and delegates to bind.
 * bind resolves the two children in order, icon first and then text, and uses a labeled block so
 * that either missing child jumps to one shared error path. That path reports the resource name of
 * whichever id was being looked up. The root itself is only cast, never looked up.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutIds;
import res.ViewIds;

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

public final class ItemViewSkillRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardText;

  public ItemViewSkillRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rewardIcon, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSkillRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflated root comes back directly; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.itemViewSkillReward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSkillRewardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Breaking out skips the return; id then holds the lookup that failed, icon before text.
    missingId: {
      id = ViewIds.isSelectMoment;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = ViewIds.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Runs only when both children were found; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemViewSkillRewardBinding((ConstraintLayout) rootView, rewardIcon, rewardText);
    }
    // For example, if the icon is absent, id still holds the first lookup's value and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
