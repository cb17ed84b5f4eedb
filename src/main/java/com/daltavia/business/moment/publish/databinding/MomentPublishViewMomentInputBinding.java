/*
 * Binds the views of the layout LibraryResourceIds.momentPublishViewMomentInput to public typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up each required child
 * by an id from ResourceIdTable in a fixed order, then calls the constructor with the root cast to
 * ConstraintLayout plus every found view. If any lookup returns null, bind stops there and throws
 * a NullPointerException naming the missing id, so a binding comes out of bind only with every
 * field set. The fields are final and assigned only in the constructor, so later code can read
 * them but cannot swap a view.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublishViewMomentInputBinding implements ViewBinding {
  /**
   * The cast root of the inflated layout; getRoot returns this same object, and bind finds every
   * other field among the views beneath it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView inputHint;

  /**
   * FlexboxLayout comes from the Google flexbox library, so the view under tagContainerId must be
   * of that class, or bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final LinearLayout atFriendLayout;

  @NonNull
  public final ImageView atFriendIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final LinearLayout voteLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final LinearLayout topicListLayout;

  /**
   * topicList and colorList are RecyclerViews that this binding only holds; nothing here sets an
   * adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final LinearLayout visibilityLayout;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final LinearLayout visibilityOptionLayout;

  @NonNull
  public final TextView visibilityText;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final LinearLayout publishLayout;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final LinearLayout draftLayout;

  @NonNull
  public final TextView draftText;

  @NonNull
  public final TextView countText;

  /**
   * StateTextView is the project's own view class from core.uikit; its lookup is the last one in
   * bind, so it is reported missing only when every earlier view exists.
   */
  @NonNull
  public final StateTextView submitButton;

  public MomentPublishViewMomentInputBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull LinearLayout headerLayout,
                                             @NonNull ImageView headerIcon,
                                             @NonNull ImageView inputIcon,
                                             @NonNull LinearLayout inputLayout,
                                             @NonNull TextView inputHint,
                                             @NonNull FlexboxLayout tagContainer,
                                             @NonNull LinearLayout atFriendLayout,
                                             @NonNull ImageView atFriendIcon,
                                             @NonNull ImageView emojiIcon,
                                             @NonNull ImageView pictureIcon,
                                             @NonNull ImageView videoIcon,
                                             @NonNull LinearLayout locationLayout,
                                             @NonNull RelativeLayout colorLayout,
                                             @NonNull LinearLayout topicLayout,
                                             @NonNull LinearLayout voteLayout,
                                             @NonNull LinearLayout voiceLayout,
                                             @NonNull ImageView voiceIcon,
                                             @NonNull LinearLayout topicListLayout,
                                             @NonNull RecyclerView topicList,
                                             @NonNull TextView topicTitle,
                                             @NonNull LinearLayout visibilityLayout,
                                             @NonNull ImageView visibilityIcon,
                                             @NonNull LinearLayout visibilityOptionLayout,
                                             @NonNull TextView visibilityText,
                                             @NonNull RecyclerView colorList,
                                             @NonNull TextView colorTitle,
                                             @NonNull LinearLayout publishLayout,
                                             @NonNull TextView publishText,
                                             @NonNull LinearLayout draftLayout,
                                             @NonNull TextView draftText,
                                             @NonNull TextView countText,
                                             @NonNull StateTextView submitButton) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.inputIcon = inputIcon;
    this.inputLayout = inputLayout;
    this.inputHint = inputHint;
    this.tagContainer = tagContainer;
    this.atFriendLayout = atFriendLayout;
    this.atFriendIcon = atFriendIcon;
    this.emojiIcon = emojiIcon;
    this.pictureIcon = pictureIcon;
    this.videoIcon = videoIcon;
    this.locationLayout = locationLayout;
    this.colorLayout = colorLayout;
    this.topicLayout = topicLayout;
    this.voteLayout = voteLayout;
    this.voiceLayout = voiceLayout;
    this.voiceIcon = voiceIcon;
    this.topicListLayout = topicListLayout;
    this.topicList = topicList;
    this.topicTitle = topicTitle;
    this.visibilityLayout = visibilityLayout;
    this.visibilityIcon = visibilityIcon;
    this.visibilityOptionLayout = visibilityOptionLayout;
    this.visibilityText = visibilityText;
    this.colorList = colorList;
    this.colorTitle = colorTitle;
    this.publishLayout = publishLayout;
    this.publishText = publishText;
    this.draftLayout = draftLayout;
    this.draftText = draftText;
    this.countText = countText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object stored as rootLayout, typed as ConstraintLayout rather than View
    // through the covariant override of ViewBinding.getRoot.
    return rootLayout;
  }

  @NonNull
  public static MomentPublishViewMomentInputBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and attaching is done by
    // addView below; attachToParent true needs a non-null parent, since parent.addView is called
    // directly.
    View root = inflater.inflate(LibraryResourceIds.momentPublishViewMomentInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups and the returned
    // binding are the same either way.
    return bind(root);
  }

  @NonNull
  public static MomentPublishViewMomentInputBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that could not be found.
    missingId: {
      // id is set before every lookup so that a break leaves it on the failing view; a lookup
      // added without this assignment would be reported under the previous view's id.
      id = ResourceIdTable.headerLayoutId;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns a
      // generic type. A view found under this id but of another class therefore fails with
      // ClassCastException here, not with the missing-view error.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.headerIconId;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // Lookups run one after another, so when several views are missing only the first is
      // reported: with inputIcon and countText both absent, bind stops here and the message names
      // inputIcon's id.
      id = ResourceIdTable.inputIconId;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.inputLayoutId;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.inputHintId;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = ResourceIdTable.tagContainerId;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = ResourceIdTable.atFriendLayoutId;
      LinearLayout atFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (atFriendLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.atFriendIconId;
      ImageView atFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (atFriendIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.emojiIconId;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.pictureIconId;
      ImageView pictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.videoIconId;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.locationLayoutId;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.colorLayoutId;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.topicLayoutId;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.voteLayoutId;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.voiceLayoutId;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.voiceIconId;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.topicListLayoutId;
      LinearLayout topicListLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicListLayout == null) {
        break missingId;
      }

      // topicList has its own id, separate from topicListLayout just above; both are checked
      // independently, since finding one says nothing about the other.
      id = ResourceIdTable.topicListId;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = ResourceIdTable.topicTitleId;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = ResourceIdTable.visibilityLayoutId;
      LinearLayout visibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (visibilityLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.visibilityIconId;
      ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      id = ResourceIdTable.visibilityOptionLayoutId;
      LinearLayout visibilityOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (visibilityOptionLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.visibilityTextId;
      TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
      if (visibilityText == null) {
        break missingId;
      }

      // colorList and colorTitle are looked up well after colorLayout, so a layout lacking all
      // three color views reports colorLayout's id first.
      id = ResourceIdTable.colorListId;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = ResourceIdTable.colorTitleId;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = ResourceIdTable.publishLayoutId;
      LinearLayout publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.publishTextId;
      TextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      id = ResourceIdTable.draftLayoutId;
      LinearLayout draftLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.draftTextId;
      TextView draftText = ViewBindings.findChildViewById(rootView, id);
      if (draftText == null) {
        break missingId;
      }

      id = ResourceIdTable.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means all 32 child lookups found a
      // view.
      id = ResourceIdTable.submitButtonId;
      StateTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The cast to
      // ConstraintLayout throws ClassCastException if the layout's root is some other type, even
      // with every child found.
      return new MomentPublishViewMomentInputBinding((ConstraintLayout) rootView, headerLayout,
          headerIcon, inputIcon, inputLayout, inputHint, tagContainer, atFriendLayout, atFriendIcon,
          emojiIcon, pictureIcon, videoIcon, locationLayout, colorLayout, topicLayout, voteLayout,
          voiceLayout, voiceIcon, topicListLayout, topicList, topicTitle, visibilityLayout,
          visibilityIcon, visibilityOptionLayout, visibilityText, colorList, colorTitle,
          publishLayout, publishText, draftLayout, draftText, countText, submitButton);
    }
    // getResourceName gives a readable package:type/entry name instead of a raw integer; an id the
    // resources don't know makes it throw Resources.NotFoundException before the
    // NullPointerException is created.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
