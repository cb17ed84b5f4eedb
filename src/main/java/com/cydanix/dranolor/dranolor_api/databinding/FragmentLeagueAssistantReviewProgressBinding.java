/*
 * Gives typed access to the views of the assistant review progress layout: five check boxes, a
 * flexbox, a list, a title bar, six text views and a state button under a ConstraintLayout root.
 * inflate builds the layout from ResourceIds2.assistantReviewProgressLayout and hands its root to
 * bind, which can also be called on an existing view. bind resolves fifteen required children in
 * constructor order and throws on the first missing one; the constructor then adds nine alias
 * fields over a subset of them.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentLeagueAssistantReviewProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  /**
   * flexbox is a FlexboxLayout from the Google flexbox library; it is looked up as required but
   * has no alias.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView reviewText1;

  @NonNull
  public final TextView reviewText2;

  @NonNull
  public final TextView reviewText3;

  @NonNull
  public final TextView reviewText4;

  @NonNull
  public final StateTextView stateButton;

  @NonNull
  public final TextView reviewText5;

  @NonNull
  public final TextView reviewText6;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final CheckBox role3Check;
  public final CheckBox role7Check;
  public final CheckBox role5Check;
  public final CheckBox role6Check;
  public final CheckBox role4Check;
  public final TextView titleText;
  public final TextView contentText;
  public final RecyclerView picList;
  public final TextView statusText;

  public FragmentLeagueAssistantReviewProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull FlexboxLayout flexbox,
      @NonNull RecyclerView reviewList, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView reviewText1, @NonNull TextView reviewText2, @NonNull TextView reviewText3,
      @NonNull TextView reviewText4, @NonNull StateTextView stateButton,
      @NonNull TextView reviewText5, @NonNull TextView reviewText6) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.flexbox = flexbox;
    this.reviewList = reviewList;
    this.titleBar = titleBar;
    this.reviewText1 = reviewText1;
    this.reviewText2 = reviewText2;
    this.reviewText3 = reviewText3;
    this.reviewText4 = reviewText4;
    this.stateButton = stateButton;
    this.reviewText5 = reviewText5;
    this.reviewText6 = reviewText6;
    // The check-box aliases follow position, not their numbers: checkBox1 to checkBox5 become
    // role3Check, role7Check, role5Check, role6Check and role4Check in that order.
    this.role3Check = this.checkBox1;
    this.role7Check = this.checkBox2;
    this.role5Check = this.checkBox3;
    this.role6Check = this.checkBox4;
    this.role4Check = this.checkBox5;
    // titleText, contentText and statusText are reviewText1 to reviewText3, and picList is
    // reviewList; reviewText4 to reviewText6, flexbox, titleBar and stateButton keep only their
    // own names.
    this.titleText = this.reviewText1;
    this.contentText = this.reviewText2;
    this.picList = this.reviewList;
    this.statusText = this.reviewText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueAssistantReviewProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters and bind always receives the
    // inflated root.
    View root = inflater.inflate(ResourceIds2.assistantReviewProgressLayout, parent, false);
    // attachToParent true with a null parent throws here, as addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueAssistantReviewProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow the constructor's parameter order, check boxes first; the exception names
    // only the first missing id, for example checkBox2 if both checkBox2 and titleBar are absent.
    missingId: {
      id = DranoLorApiConstants.checkBox1Id;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkBox2Id;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkBox3Id;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkBox4Id;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkBox5Id;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.flexboxId;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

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

      // From here the local names follow constructor position, not the id constant: reviewText3,
      // and so statusText, comes from the view with reviewText9Id.
      id = DranoLorApiConstants.reviewText9Id;
      TextView reviewText3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText3 == null) {
        break missingId;
      }

      // reviewText4 is the view with reviewText6Id.
      id = DranoLorApiConstants.reviewText6Id;
      TextView reviewText4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText4 == null) {
        break missingId;
      }

      // stateButton uses stateButtonId, not the stateButton1Id or stateButton2Id that the review
      // binding looks up.
      id = DranoLorApiConstants.stateButtonId;
      StateTextView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      // reviewText5 and reviewText6 come from the views with reviewText7Id and reviewText8Id.
      id = DranoLorApiConstants.reviewText7Id;
      TextView reviewText5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reviewText8Id;
      TextView reviewText6 = ViewBindings.findChildViewById(rootView, id);
      if (reviewText6 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups pass, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new FragmentLeagueAssistantReviewProgressBinding((ConstraintLayout) rootView,
          checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, flexbox, reviewList, titleBar,
          reviewText1, reviewText2, reviewText3, reviewText4, stateButton, reviewText5, reviewText6);
    }
    // getResourceName gives the package:type/name form of id, so the message names the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
