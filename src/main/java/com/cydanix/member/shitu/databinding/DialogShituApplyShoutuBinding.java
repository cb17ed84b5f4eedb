/*
 * Binds the views of a dialog layout that shows an avatar view, name and description texts, a
 * list, info and tag rows, images and a confirm text. inflate creates the tree and passes it to
 * bind. bind resolves each of the eleven children by id and throws with the first missing id's
 * name, so every returned binding has all fields set. Its lookup ids match
 * DialogShituApplyBaishiBinding's except the title image id, so the two differ only in that view
 * and the layout they inflate.
 */
package com.cydanix.member.shitu.databinding;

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

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DialogShituApplyShoutuBinding implements ViewBinding {
  /**
   * The object given to bind, cast to ConstraintLayout once all children are found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as UiKitAvatarView; the layout's view under avatar_view must be that class, or bind
   * fails on assignment.
   */
  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView applyBackgroundImage;

  @NonNull
  public final ImageView applyCloseImage;

  @NonNull
  public final ImageView shoutuTitleImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView confirmText;

  /**
   * Assigns each view as given; only bind checks that none is null.
   */
  public DialogShituApplyShoutuBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView applyBackgroundImage, @NonNull ImageView applyCloseImage, @NonNull ImageView shoutuTitleImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView nameText,
      @NonNull TextView descText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.applyBackgroundImage = applyBackgroundImage;
    this.applyCloseImage = applyCloseImage;
    this.shoutuTitleImage = shoutuTitleImage;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.descText = descText;
    this.confirmText = confirmText;
  }

  /**
   * Returns the root typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShituApplyShoutuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here, skipping the return, with id still holding the id that was
    // not found.
    missingId: {
      // Order sets which id is reported. If content_layout and name_text are both missing,
      // content_layout is named because it comes first.
      id = ResourceIds.avatar_view;
      // The assignment casts to the declared type, so a view of the wrong class under this id
      // throws ClassCastException rather than taking the missing-id path.
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.apply_background_image;
      ImageView applyBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (applyBackgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.apply_close_image;
      ImageView applyCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (applyCloseImage == null) {
        break missingId;
      }

      // The one id that differs from the baishi binding's lookups.
      id = ResourceIds.shoutu_title_image;
      ImageView shoutuTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (shoutuTitleImage == null) {
        break missingId;
      }

      id = ResourceIds.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogShituApplyShoutuBinding((ConstraintLayout) rootView, avatarView, contentLayout,
          applyBackgroundImage, applyCloseImage, shoutuTitleImage, infoLayout, tagLayout, recyclerView,
          nameText, descText, confirmText);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogShituApplyShoutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the layout's own root. parent is passed only so
    // the inflater can build matching layout params.
    View root = inflater.inflate(LayoutIds.dialog_shitu_apply_shoutu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind applies the same required-view checks to the freshly inflated tree.
    return bind(root);
  }
}
