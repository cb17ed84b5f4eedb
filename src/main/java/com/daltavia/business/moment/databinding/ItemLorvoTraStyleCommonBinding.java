/*
 * Holds typed references to the views of one list-item layout so callers can reach them without
 * repeated lookups. inflate builds the view tree from LayoutIds.itemLorvoTraStyleCommon, attaches
 * it to the parent if asked, and passes it to bind. bind finds each required child by resource id
 * in a fixed order. It then either builds the binding or throws, naming the first id it could not
 * find. The constructor only stores references, so a binding built through bind points entirely
 * into the one tree that getRoot returns.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.daltavia.core.uikit.view.UiKitAvatarView;

/**
 * All fields are final, so a binding keeps referring to the views it was built with; showing a
 * different tree needs a new binding.
 */
public final class ItemLorvoTraStyleCommonBinding implements ViewBinding {
  /**
   * avatarN is filled from lorvoTraAvatarN; the numeric suffixes of fields and resource ids match
   * one to one.
   */
  @NonNull
  public final UiKitAvatarView avatar1;

  @NonNull
  public final UiKitAvatarView avatar2;

  @NonNull
  public final UiKitAvatarView avatar3;

  @NonNull
  public final UiKitAvatarView avatar4;

  @NonNull
  public final UiKitAvatarView avatar5;

  @NonNull
  public final UiKitAvatarView avatar6;

  /**
   * imageN is filled from lorvoTraImageN, for seven images.
   */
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

  /**
   * layout0 has no id of its own: bind fills it with the root view cast to ConstraintLayout, so it
   * is the same object as root. layout1 to layout6 come from lorvoTraLayout1 to lorvoTraLayout6.
   */
  @NonNull
  public final ConstraintLayout layout0;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  /**
   * textN is filled from lorvoTraTextN, for twelve text views.
   */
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

  /**
   * Top of the inflated tree and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so any view class with the overlay id is accepted, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View overlayView;

  public ItemLorvoTraStyleCommonBinding(@NonNull ConstraintLayout root,
      @NonNull UiKitAvatarView avatar1, @NonNull UiKitAvatarView avatar2,
      @NonNull UiKitAvatarView avatar3, @NonNull UiKitAvatarView avatar4,
      @NonNull UiKitAvatarView avatar5, @NonNull UiKitAvatarView avatar6,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7, @NonNull ConstraintLayout layout0,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull ConstraintLayout layout5, @NonNull ConstraintLayout layout6, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull TextView text10,
      @NonNull TextView text11, @NonNull TextView text12, @NonNull View overlayView) {
    this.root = root;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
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
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding to ConstraintLayout, so callers get constraint
    // APIs without casting.
    return root;
  }

  @NonNull
  public static ItemLorvoTraStyleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the item itself rather than the parent. That is the view
    // bind expects. parent may be null when attachToParent is false.
    View root = inflater.inflate(LayoutIds.itemLorvoTraStyleCommon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure here on a freshly inflated tree means the layout and this binding no longer
    // declare the same ids.
    return bind(root);
  }

  @NonNull
  public static ItemLorvoTraStyleCommonBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds exactly the id of the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below; the
    // only other way out of the block is the return.
    missingId: {
      id = ResourceIds.lorvoTraAvatar1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException instead of breaking out.
      UiKitAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraAvatar2;
      UiKitAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraAvatar3;
      UiKitAvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraAvatar4;
      UiKitAvatarView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraAvatar5;
      UiKitAvatarView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraAvatar6;
      UiKitAvatarView avatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      // Images are checked only after all six avatars. The first missing view in this order is the
      // one reported: with avatar3 and image2 both absent, the message names lorvoTraAvatar3.
      id = ResourceIds.lorvoTraImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraImage7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException, and only after every avatar and image lookup has succeeded.
      ConstraintLayout layout0 = (ConstraintLayout) rootView;

      id = ResourceIds.lorvoTraLayout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraLayout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraLayout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraLayout4;
      ConstraintLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraLayout5;
      ConstraintLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraLayout6;
      ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      // The twelve text views are looked up in ascending order, after all layouts.
      id = ResourceIds.lorvoTraText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraText12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      // Looked up last, so a missing overlay is reported only when every other view is present.
      id = ResourceIds.lorvoTraOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, which makes root and layout0 refer to the
      // same view.
      return new ItemLorvoTraStyleCommonBinding((ConstraintLayout) rootView, avatar1, avatar2,
          avatar3, avatar4, avatar5, avatar6, image1, image2, image3, image4, image5, image6,
          image7, layout0, layout1, layout2, layout3, layout4, layout5, layout6, text1, text2,
          text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, overlayView);
    }
    // Turns the numeric id into its readable package:type/entry resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null or a partial binding, so callers never receive a binding
    // with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
