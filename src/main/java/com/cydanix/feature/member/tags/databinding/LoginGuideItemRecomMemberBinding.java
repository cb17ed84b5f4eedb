/*
 * Binds the recommended-member list item: a ConstraintLayout root with an avatar, an info
 * container, a nested RecyclerView, a state label and two text views. bind resolves the six
 * children in a set order and stops at the first absent one, reporting its resource name. inflate
 * inflates the item layout and then calls bind.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.member.tags.LayoutIds;
import com.cydanix.feature.member.tags.ViewIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class LoginGuideItemRecomMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateTextView stateText;

  /**
   * Argument order matches the lookups in bind, which differs from the field order. nameText and
   * ageText are both TextView, so exchanging them compiles but mixes up the two texts.
   */
  public LoginGuideItemRecomMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull LinearLayout infoLayout,
      @NonNull RecyclerView recyclerView, @NonNull StateTextView stateText,
      @NonNull TextView nameText, @NonNull TextView ageText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.ageText = ageText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginGuideItemRecomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.loginGuideItemRecomMemberLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideItemRecomMemberBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The nested list is found by ViewIds.memberRecyclerView, not the recyclerView constant that
      // the choose-friends layout uses.
      id = ViewIds.memberRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // ageText is the view with ViewIds.footerText.
      id = ViewIds.footerText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have succeeded.
      return new LoginGuideItemRecomMemberBinding((ConstraintLayout) rootView, avatarImage, infoLayout, recyclerView, stateText, nameText, ageText);
    }
    // id still holds the failed lookup. For example, a missing state label is reported under the
    // stateText id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
