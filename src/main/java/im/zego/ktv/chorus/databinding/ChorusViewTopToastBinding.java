/*
 * Binds the chorus_view_top_toast layout, whose FrameLayout root is itself exposed as
 * flToastMessage alongside a TextView. inflate builds the tree and passes it to bind, which needs
 * only the tv_toast_message child. Without that child, a NullPointerException names the ID.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 消息toast
 */
public final class ChorusViewTopToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flToastMessage;

  @NonNull
  public final TextView tvToastMessage;

  private ChorusViewTopToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flToastMessage, @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.flToastMessage = flToastMessage;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewTopToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewTopToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chorus_view_top_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewTopToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flToastMessage is the root view itself, not a looked-up child. It therefore needs no ID
      // check and is the same object getRoot returns.
      FrameLayout flToastMessage = (FrameLayout) rootView;

      id = R.id.tv_toast_message;
      TextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // Root and flToastMessage are the same object, so changing the visibility or padding of one
      // changes the other.
      return new ChorusViewTopToastBinding((FrameLayout) rootView, flToastMessage, tvToastMessage);
    }
    // The only way here is a missing tv_toast_message, since the root cast cannot break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
