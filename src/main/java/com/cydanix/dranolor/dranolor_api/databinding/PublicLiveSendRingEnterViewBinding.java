/*
 * Binds a ring-entry layout whose root is a FrameLayout, exposing a ring image, an info layout, a
 * name text, a message text and a bless image. bind fills the five constructor fields first, then
 * sets tvMessage and ivSendBless on the new binding, so the binding is complete only once bind
 * returns. Those last two ids come from R.id, while the others come from ResourceIds2.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveSendRingEnterViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ringImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout ringFrame;

  @NonNull
  public final TextView nameText;
  /** Bound in bind() after construction. */
  @NonNull
  public TextView tvMessage;

  /** Bound in bind() after construction. */
  @NonNull
  public ImageView ivSendBless;


  /**
   * Leaves tvMessage and ivSendBless unset, so a binding built by calling this constructor
   * directly holds null in both until the caller assigns them.
   */
  public PublicLiveSendRingEnterViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ringImage, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout ringFrame, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.ringImage = ringImage;
    this.infoLayout = infoLayout;
    this.ringFrame = ringFrame;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveSendRingEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(DranoLorApiConstants.public_live_send_ring_enter_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveSendRingEnterViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds2.ring_image;
      ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
      if (ringImage == null) {
        break missingId;
      }

      id = ResourceIds2.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // ringFrame is the root cast to FrameLayout, so ringFrame and rootView are the same object
      // and no lookup can fail at this step.
      FrameLayout ringFrame = (FrameLayout) rootView;

      id = ResourceIds2.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      PublicLiveSendRingEnterViewBinding binding = new PublicLiveSendRingEnterViewBinding((FrameLayout) rootView, ringImage, infoLayout,
          ringFrame, nameText);
      // These two lookups run after construction and do not preset id; each failure branch sets id
      // itself before breaking, so the message still names the missing view.
      binding.tvMessage = ViewBindings.findChildViewById(rootView, R.id.send_ring_enter_message);
      if (binding.tvMessage == null) {
        id = R.id.send_ring_enter_message;
        break missingId;
      }
      binding.ivSendBless = ViewBindings.findChildViewById(rootView, R.id.send_ring_enter_bless);
      if (binding.ivSendBless == null) {
        id = R.id.send_ring_enter_bless;
        break missingId;
      }
      // Reached only with all seven view fields set.
      return binding;
    }
    // getResourceName turns id, from either id source, into its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
