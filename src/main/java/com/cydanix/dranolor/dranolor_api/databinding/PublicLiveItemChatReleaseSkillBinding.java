/*
 * Binds a row whose root FrameLayout also serves as the skill container, plus a TextView found by
 * skillTextId. bind throws a NullPointerException naming that id when the text view is missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemChatReleaseSkillBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout skillContainer;

  @NonNull
  public final TextView skillText;

  public PublicLiveItemChatReleaseSkillBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout skillContainer, @NonNull TextView skillText) {
    this.rootView = rootView;
    this.skillContainer = skillContainer;
    this.skillText = skillText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemChatReleaseSkillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, not a child lookup, so rootView and skillContainer end
      // up as the same object. A root that is not a FrameLayout throws ClassCastException here,
      // before any lookup runs.
      FrameLayout skillContainer = (FrameLayout) rootView;

      id = DranoLorApiConstants.skillTextId;
      TextView skillText = ViewBindings.findChildViewById(rootView, id);
      if (skillText == null) {
        break missingId;
      }

      return new PublicLiveItemChatReleaseSkillBinding((FrameLayout) rootView, skillContainer,
          skillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
