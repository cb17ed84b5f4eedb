/*
 * Binds the views of one item layout whose root is a ConstraintLayout: inflate builds the view
 * tree and hands its root to bind, which looks up five child views by id and stores them with the
 * root in public final fields. Callers either call inflate or pass an already inflated root to
 * bind. The id constants come from DranoLorApiConstants, and the layout resource comes from
 * ResourceIds2. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class PublicLiveItemCpRoomBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateButton button;

  @NonNull
  public final StateConstraintLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public PublicLiveItemCpRoomBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton button, @NonNull StateConstraintLayout layout,
      @NonNull ImageView image, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.image = image;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemCpRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, which
    // is the view bind must receive; attaching is then done by hand below.
    View root = inflater.inflate(ResourceIds2.public_live_item_cp_room_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveItemCpRoomBgBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control falls
    // through to the exception below.
    missingId: {
      id = DranoLorApiConstants.button;
      StateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = DranoLorApiConstants.layout;
      StateConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = DranoLorApiConstants.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = DranoLorApiConstants.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PublicLiveItemCpRoomBgBinding((ConstraintLayout) rootView, button, layout, image,
          title, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view, for example the divider when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
