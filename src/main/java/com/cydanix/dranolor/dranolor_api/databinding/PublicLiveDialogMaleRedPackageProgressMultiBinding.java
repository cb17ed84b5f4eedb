/*
 * Holds direct references to twenty-four child views of one inflated layout plus its
 * ConstraintLayout root, so callers reach them through fields instead of repeated lookups. inflate
 * builds the tree from ResourceIds2.public_live_dialog_male_red_package_progress_multi, optionally
 * adds it to a parent, and hands the root to bind. bind looks each child up by id in a fixed order
 * and passes them all to the constructor. If any child is absent, binding stops with a
 * NullPointerException naming that id, so an instance is only ever returned by bind with every
 * field filled.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout through
 * getRoot; every field is final and assigned once in the constructor.
 */
public final class PublicLiveDialogMaleRedPackageProgressMultiBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's top element has to be that type or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  /**
   * Filled from the view with id image_close, not from an id that matches this field's name.
   */
  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageCrown;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ScrollView scrollRecords;

  @NonNull
  public final ScrollView scrollRules;

  @NonNull
  public final ProgressBar progressBarMain;

  @NonNull
  public final ProgressBar progressBarSecond;

  /**
   * Filled from text_main_title; the id text_title feeds textTip instead.
   */
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView textNote;

  /**
   * Stores each reference as given with no checks; the null guarantee comes from bind, so code
   * calling this constructor directly must keep it itself.
   */
  public PublicLiveDialogMaleRedPackageProgressMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageBadge, @NonNull ImageView imageCover,
      @NonNull ImageView imageCrown, @NonNull ImageView imageCoin,
      @NonNull ConstraintLayout layoutProgress, @NonNull ConstraintLayout layoutReward,
      @NonNull ConstraintLayout layoutContent, @NonNull ScrollView scrollRecords,
      @NonNull ScrollView scrollRules, @NonNull ProgressBar progressBarMain,
      @NonNull ProgressBar progressBarSecond, @NonNull TextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textAmount, @NonNull TextView textCount,
      @NonNull TextView textStatus, @NonNull TextView textTime, @NonNull TextView textName,
      @NonNull TextView textDesc, @NonNull TextView textCountdown, @NonNull TextView textTip,
      @NonNull TextView textRank, @NonNull TextView textNote) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageCover = imageCover;
    this.imageCrown = imageCrown;
    this.imageCoin = imageCoin;
    this.layoutProgress = layoutProgress;
    this.layoutReward = layoutReward;
    this.layoutContent = layoutContent;
    this.scrollRecords = scrollRecords;
    this.scrollRules = scrollRules;
    this.progressBarMain = progressBarMain;
    this.progressBarSecond = progressBarSecond;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textAmount = textAmount;
    this.textCount = textCount;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.textName = textName;
    this.textDesc = textDesc;
    this.textCountdown = textCountdown;
    this.textTip = textTip;
    this.textRank = textRank;
    this.textNote = textNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, already typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent, when given, is used only to build layout
   * params for the root; attaching is done separately by addView. A true attachToParent requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static PublicLiveDialogMaleRedPackageProgressMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_dialog_male_red_package_progress_multi,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogMaleRedPackageProgressMultiBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // not found. For example, if image_avatar is found but image_badge is not, id is still
    // image_badge when the throw runs.
    int id;
    missingId: {
      id = DranoLorApiConstants.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      // imageCover is looked up under image_close.
      id = DranoLorApiConstants.image_close;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_crown;
      ImageView imageCrown = ViewBindings.findChildViewById(rootView, id);
      if (imageCrown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_coin;
      ImageView imageCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageCoin == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout_reward;
      ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scroll_records;
      ScrollView scrollRecords = ViewBindings.findChildViewById(rootView, id);
      if (scrollRecords == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scroll_rules;
      ScrollView scrollRules = ViewBindings.findChildViewById(rootView, id);
      if (scrollRules == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progress_bar_main;
      ProgressBar progressBarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMain == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progress_bar_second;
      ProgressBar progressBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecond == null) {
        break missingId;
      }

      // textTitle is looked up under text_main_title.
      id = DranoLorApiConstants.text_main_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      // textTip is looked up under text_title.
      id = DranoLorApiConstants.text_title;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_rank;
      TextView textRank = ViewBindings.findChildViewById(rootView, id);
      if (textRank == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast of rootView happens here,
      // after every child check.
      return new PublicLiveDialogMaleRedPackageProgressMultiBinding((ConstraintLayout) rootView,
          imageAvatar, imageBadge, imageCover, imageCrown, imageCoin, layoutProgress, layoutReward,
          layoutContent, scrollRecords, scrollRules, progressBarMain, progressBarSecond, textTitle,
          textSubtitle, textAmount, textCount, textStatus, textTime, textName, textDesc,
          textCountdown, textTip, textRank, textNote);
    }
    // getResources().getResourceName turns the int id into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException instead of a null field, so callers
    // see the failure at bind time and not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
