/*
 * Binds a list-item layout, rooted at a ConstraintLayout, to an avatar, an image, a state layout,
 * three rounded photos, two texts, four state text views and a footer text. inflate creates the
 * view from listItemPeopleRecommend and hands it to bind. bind looks the children up by id in a
 * fixed order and constructs the binding only if all are present. The root is exposed twice, as
 * rootView and as container. A missing child ends the lookups and is reported in a
 * NullPointerException naming its id.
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

import com.daltavia.core.uikit.view.RoundCornerImageView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ListItemPeopleRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView image;

  /**
   * container is the same object as rootView; bind assigns it from a cast of the root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final RoundCornerImageView photo1;

  @NonNull
  public final RoundCornerImageView photo2;

  @NonNull
  public final RoundCornerImageView photo3;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final StateTextView button1;

  @NonNull
  public final StateTextView button2;

  @NonNull
  public final StateTextView button3;

  @NonNull
  public final StateTextView button4;

  @NonNull
  public final TextView footerText;

  public ListItemPeopleRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull StateLinearLayout stateLayout,
      @NonNull RoundCornerImageView photo1, @NonNull RoundCornerImageView photo2,
      @NonNull RoundCornerImageView photo3, @NonNull TextView nameText, @NonNull TextView ageText,
      @NonNull StateTextView button1, @NonNull StateTextView button2,
      @NonNull StateTextView button3, @NonNull StateTextView button4,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.image = image;
    this.container = container;
    this.stateLayout = stateLayout;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.nameText = nameText;
    this.ageText = ageText;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * view to parent when attachToParent is set. That path calls parent.addView, so it needs a
   * non-null parent. Either way the returned binding comes from bind, so inflation and lookup
   * share one failure path.
   */
  @NonNull
  public static ListItemPeopleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listItemPeopleRecommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the children of rootView. Each found view is cast to its local's type at
   * assignment, so a class mismatch, such as a plain TextView under the button1 id, throws
   * ClassCastException.
   */
  @NonNull
  public static ListItemPeopleRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so it can never be the reported missing
      // view. The cast throws ClassCastException if the root is not a ConstraintLayout, after the
      // avatarView and image lookups but before any later one runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.stateLayout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.photo1;
      RoundCornerImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = ResourceIds.photo2;
      RoundCornerImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = ResourceIds.photo3;
      RoundCornerImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // The four buttons are checked in number order, so if button2 and button4 are both absent
      // the message names button2, and button3 is never searched.
      id = ResourceIds.button1;
      StateTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ResourceIds.button2;
      StateTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ResourceIds.button3;
      StateTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ResourceIds.button4;
      StateTextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ListItemPeopleRecommendBinding((ConstraintLayout) rootView, avatarView, image,
          container, stateLayout, photo1, photo2, photo3, nameText, ageText, button1, button2,
          button3, button4, footerText);
    }
    // Reached only through a break; id still holds the last lookup attempted, for example
    // footerText when every other child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
