/*
 * Gives typed access to the views of one inflated layout, so each child is looked up by id once
 * rather than on every use. inflate builds the view tree and passes it to bind. bind looks up
 * every required child in a fixed order and stops at the first one that is absent, reporting it by
 * resource name. When none is absent it builds the binding and then fills four optional fields
 * that may stay null. getRoot returns the root ConstraintLayout, and every other field is a
 * descendant of it.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

/**
 * Each instance is tied to the single view tree that was passed to bind; the fields are final and
 * keep pointing at those views, so inflating the layout again needs a new binding.
 */
public final class PublicVisibleTypeItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type, so a root of any other class
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every final field from here to text12 is a required child: bind throws instead of constructing
   * the binding if any of them is absent, so none is null on an instance built by bind.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final ConstraintLayout sixthLayout;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final ConstraintLayout seventhLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to every view it references, not
   * to views nested inside it.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  /** The message-user row of the tune dialog (avatar, nickname, "send as message" toggle). */
  public ImageView ivAvatar;

  /**
   * Like ivAvatar, this field and the two after it are neither final nor constructor parameters.
   * bind fills all four after construction with unchecked lookups, so each stays null when the
   * inflated layout has no view with that id, and callers must check before use.
   */
  public TextView tvNickname;

  public ImageView ivSendAsMessage;

  public TextView tvSendAsMessage;

  /**
   * Stores the views as given without checking them; only bind checks every argument for null and
   * finds each view under rootView.
   */
  public PublicVisibleTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull ConstraintLayout firstLayout,
      @NonNull View secondDivider, @NonNull ConstraintLayout secondLayout,
      @NonNull View thirdDivider, @NonNull ConstraintLayout thirdLayout,
      @NonNull ConstraintLayout fourthLayout, @NonNull ConstraintLayout fifthLayout,
      @NonNull ConstraintLayout sixthLayout, @NonNull View fourthDivider,
      @NonNull ConstraintLayout seventhLayout, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull ImageView image8, @NonNull ImageView image9,
      @NonNull ImageView image10, @NonNull Group group, @NonNull RecyclerView recyclerView,
      @NonNull View bottomDivider, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView text10, @NonNull TextView text11,
      @NonNull TextView text12) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.firstLayout = firstLayout;
    this.secondDivider = secondDivider;
    this.secondLayout = secondLayout;
    this.thirdDivider = thirdDivider;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.fourthDivider = fourthDivider;
    this.seventhLayout = seventhLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.group = group;
    this.recyclerView = recyclerView;
    this.bottomDivider = bottomDivider;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree for this layout and binds it; when attachToParent is true, parent must
   * not be null, because it is used to add the new root.
   */
  @NonNull
  public static PublicVisibleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done separately below because inflating with
    // attachToRoot true would return the parent, and bind needs this layout's own root.
    View root = inflater.inflate(LibraryResourceIds.public_visible_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding all required ids. Lookups
   * run in field order, and the first absent id ends binding, so later views are never looked up.
   */
  @NonNull
  public static PublicVisibleTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed check breaks out to the reporting code after it, while the
    // success path returns from inside. Reaching the code after the block therefore always means a
    // lookup failed, and id holds the id that failed.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, so an id placed on the root would be reported as missing.
      id = ResourceIdTable.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.firstLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.thirdLayout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.fourthLayout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.fifthLayout;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.sixthLayout;
      ConstraintLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.seventhLayout;
      ConstraintLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIdTable.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIdTable.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIdTable.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIdTable.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIdTable.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ResourceIdTable.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ResourceIdTable.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = ResourceIdTable.image9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = ResourceIdTable.image10;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = ResourceIdTable.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIdTable.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIdTable.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIdTable.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIdTable.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIdTable.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ResourceIdTable.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ResourceIdTable.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ResourceIdTable.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ResourceIdTable.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = ResourceIdTable.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = ResourceIdTable.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = ResourceIdTable.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = ResourceIdTable.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      // The cast runs only after every required lookup has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      PublicVisibleTypeItemBinding binding = new PublicVisibleTypeItemBinding((ConstraintLayout) rootView, firstDivider,
          firstLayout, secondDivider, secondLayout, thirdDivider, thirdLayout, fourthLayout,
          fifthLayout, sixthLayout, fourthDivider, seventhLayout, image1, image2, image3, image4,
          image5, image6, image7, image8, image9, image10, group, recyclerView, bottomDivider,
          text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12);
      // These four are assigned before the binding is returned, so whenever their views exist,
      // callers never see them unset.
      binding.ivAvatar = ViewBindings.findChildViewById(rootView, ResourceIdTable.ivAvatar);
      binding.tvNickname = ViewBindings.findChildViewById(rootView, ResourceIdTable.tvNickname);
      binding.ivSendAsMessage = ViewBindings.findChildViewById(rootView, ResourceIdTable.ivSendAsMessage);
      binding.tvSendAsMessage = ViewBindings.findChildViewById(rootView, ResourceIdTable.tvSendAsMessage);
      return binding;
    }
    // For example, if firstDivider and firstLayout are found but secondDivider is not, id still
    // holds ResourceIdTable.secondDivider here, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on every value bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
