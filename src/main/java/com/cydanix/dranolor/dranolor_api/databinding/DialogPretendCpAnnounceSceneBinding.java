/*
 * Holds typed references to the seven views of an inflated dialog layout: a ViewPager and six text
 * views. inflate builds the tree from ResourceIds2.dialog_pretend_cp_announce_scene and passes it
 * to bind. bind looks up each view by id and throws a NullPointerException naming the first one
 * not found. The constructor then sets alias fields to the same view objects under the names the
 * screen code reads, so both names always reach one view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogPretendCpAnnounceSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ViewPager scenePager;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ViewPager pager;
  /**
   * tvTitle is the view under the shared dialog_text id, which sits third in lookup order, between
   * the second and third announce_scene texts.
   */
  public final TextView tvTitle;
  public final TextView tvLoveValue;
  public final TextView tvSceneName;
  public final TextView tvUnlockTip;
  /**
   * btnCancel and btnConfirm are plain TextView references to fourthText and fifthText; the
   * binding sets no click handling on them.
   */
  public final TextView btnCancel;
  public final TextView btnConfirm;

  /**
   * Parameter order follows the lookup order in bind, with dialogText between secondText and
   * thirdText. Swapping two TextView arguments still compiles, so any order change here must be
   * matched in bind.
   */
  public DialogPretendCpAnnounceSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView dialogText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull ViewPager scenePager) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.dialogText = dialogText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.scenePager = scenePager;
    // Each alias reads a field assigned above, so these lines must stay after the primary
    // assignments.
    this.pager = this.scenePager;
    this.tvTitle = this.dialogText;
    this.tvLoveValue = this.firstText;
    this.tvSceneName = this.secondText;
    this.tvUnlockTip = this.thirdText;
    this.btnCancel = this.fourthText;
    this.btnConfirm = this.fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPretendCpAnnounceSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root comes back. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(ResourceIds2.dialog_pretend_cp_announce_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPretendCpAnnounceSceneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below with id left at that view's id. For
    // example, a layout lacking announce_scene_pager fails only after the six text lookups
    // succeed.
    missingId: {
      id = DranoLorApiConstants.announce_scene_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.announce_scene_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.announce_scene_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.announce_scene_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.announce_scene_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.announce_scene_pager;
      ViewPager scenePager = ViewBindings.findChildViewById(rootView, id);
      if (scenePager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout rooted in another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new DialogPretendCpAnnounceSceneBinding((ConstraintLayout) rootView, firstText, secondText,
          dialogText, thirdText, fourthText, fifthText, scenePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
