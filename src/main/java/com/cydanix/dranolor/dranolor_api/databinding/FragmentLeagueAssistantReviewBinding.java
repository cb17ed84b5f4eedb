/*
 * Gives typed access to the views of the assistant review layout: thirteen children under a
 * ConstraintLayout root, plus eight alias fields. inflate builds the layout from
 * ResourceIds2.assistantReviewLayout and hands its root to bind, which may also be called directly
 * on an existing view. bind looks up the thirteen required children in constructor order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding never
 * has a null field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentLeagueAssistantReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final StateTextView actionButton;

  @NonNull
  public final TextView reviewText1;

  @NonNull
  public final TextView reviewText2;

  @NonNull
  public final TextView reviewText3;

  @NonNull
  public final TextView reviewText4;

  @NonNull
  public final TextView reviewText5;

  @NonNull
  public final TextView reviewText6;

  @NonNull
  public final StateTextView stateButton1;

  @NonNull
  public final StateTextView stateButton2;

  @NonNull
  public final TextView reviewText7;

  @NonNull
  public final TextView reviewText8;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final TextView tvLeagueInfo;
  public final TextView tvTitle;
  public final TextView tvContent;
  public final RecyclerView rvImages;
  public final TextView tvNotifyUsers;
  public final TextView tvStatus;
  /**
   * btnPass and btnReject are the only StateTextView aliases; they point at stateButton1 and
   * stateButton2, while actionButton has no alias.
   */
  public final StateTextView btnPass;
  public final StateTextView btnReject;

  public FragmentLeagueAssistantReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView reviewList, @NonNull UiKitTitleBar titleBar,
      @NonNull StateTextView actionButton, @NonNull TextView reviewText1,
      @NonNull TextView reviewText2, @NonNull TextView reviewText3, @NonNull TextView reviewText4,
      @NonNull TextView reviewText5, @NonNull TextView reviewText6,
      @NonNull StateTextView stateButton1, @NonNull StateTextView stateButton2,
      @NonNull TextView reviewText7, @NonNull TextView reviewText8) {
    this.rootView = rootView;
    this.reviewList = reviewList;
    this.titleBar = titleBar;
    this.actionButton = actionButton;
    this.reviewText1 = reviewText1;
    this.reviewText2 = reviewText2;
    this.reviewText3 = reviewText3;
    this.reviewText4 = reviewText4;
    this.reviewText5 = reviewText5;
    this.reviewText6 = reviewText6;
    this.stateButton1 = stateButton1;
    this.stateButton2 = stateButton2;
    this.reviewText7 = reviewText7;
    this.reviewText8 = reviewText8;
    // Aliases copy references from fields already assigned, by position rather than id:
    // tvLeagueInfo, tvTitle, tvContent, tvNotifyUsers and tvStatus are reviewText1 through
    // reviewText5, and rvImages is reviewList. reviewText6, reviewText7 and reviewText8 are
    // reachable only under their own names.
    this.tvLeagueInfo = this.reviewText1;
    this.tvTitle = this.reviewText2;
    this.tvContent = this.reviewText3;
    this.rvImages = this.reviewList;
    this.tvNotifyUsers = this.reviewText4;
    this.tvStatus = this.reviewText5;
    this.btnPass = this.stateButton1;
    this.btnReject = this.stateButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueAssistantReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; the inflated root, not
    // parent, is what bind receives.
    View root = inflater.inflate(ResourceIds2.assistantReviewLayout, parent, false);
    // A null parent with attachToParent true throws here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueAssistantReviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the constructor's parameters, starting with reviewList; if both
    // reviewText3 and reviewText8 are absent, the exception names only reviewText3 and the
    // remaining lookups never run.
    missingId: {
      id = DranoLorApiConstants.reviewListId;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionButtonId;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText1Id;
      TextView reviewText1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText2Id;
      TextView reviewText2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText3Id;
      TextView reviewText3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText4Id;
      TextView reviewText4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText5Id;
      TextView reviewText5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText5 == null) {
        break missingId;
      }

      // reviewText6 has no alias, yet its lookup is still required, so a layout without it makes
      // bind throw.
      id = DranoLorApiConstants.reviewText6Id;
      TextView reviewText6 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateButton1Id;
      StateTextView stateButton1 = ViewBindings.findChildViewById(rootView, id);
      if (stateButton1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateButton2Id;
      StateTextView stateButton2 = ViewBindings.findChildViewById(rootView, id);
      if (stateButton2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText7Id;
      TextView reviewText7 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText8Id;
      TextView reviewText8 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText8 == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentLeagueAssistantReviewBinding((ConstraintLayout) rootView, reviewList,
          titleBar, actionButton, reviewText1, reviewText2, reviewText3, reviewText4, reviewText5,
          reviewText6, stateButton1, stateButton2, reviewText7, reviewText8);
    }
    // getResourceName gives the id's package:type/name form, so the message points at the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
