/*
 * Wraps the match layout's view tree, a ConstraintLayout root holding an avatar view, two image
 * views, an animation view and a text view, so callers reach each child through a final field
 * instead of searching by id. Callers either use inflate, which builds the tree and passes it to
 * bind, or call bind on a tree they already hold. bind resolves every child once and either
 * returns a fully filled instance or throws, naming the first child it could not find.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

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
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class FragmentFindEncounterMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final UiKitSVGAImageView effectView;

  @NonNull
  public final TextView titleText;

  public FragmentFindEncounterMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull UiKitSVGAImageView effectView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.effectView = effectView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindEncounterMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, and bind needs that root. The parent, when given, still supplies the layout
    // parameters.
    View root = inflater.inflate(LayoutIds.fragmentFindEncounterMatch, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindEncounterMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id
    // holding the first child found missing, in the order checked here.
    missingId: {
      id = ResourceIdsC.trackMomentClick;
      // The avatar is looked up under the constant trackMomentClick. findChildViewById casts the
      // result to the declared type, so a view with that id but a different class fails with
      // ClassCastException rather than returning null.
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIdsC.coverImageId;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIdsC.badgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIdsC.effectViewId;
      UiKitSVGAImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = ResourceIdsC.findTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root itself must be a
      // ConstraintLayout, or the cast fails.
      return new FragmentFindEncounterMatchBinding((ConstraintLayout) rootView, avatarView,
          coverImage, badgeImage, effectView, titleText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. The
    // failure is then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
