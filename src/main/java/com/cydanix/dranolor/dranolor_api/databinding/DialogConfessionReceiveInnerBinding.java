/*
 * Turns an inflated confession-receive layout into typed fields: inflate builds the view tree and
 * hands its root to bind, which finds six required child views by id in a fixed order. The field
 * names do not follow the ids: firstImage and firstText hold the receiver's avatar and name views,
 * secondImage and secondText the sender's, and thirdText the confession_inner_content view.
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
import com.fennevik.R;

/** View binding of layout dialog_confession_receive_inner (root ConstraintLayout). */
public final class DialogConfessionReceiveInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these fields is null.
   */
  private DialogConfessionReceiveInnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView firstImage, @NonNull TextView firstText, @NonNull ImageView secondImage, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the XML root get no LayoutParams; the caller sizes
   * the view when adding it.
   */
  @NonNull
  public static DialogConfessionReceiveInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfessionReceiveInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching separately below keeps root as the
    // inflated view, whereas inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_confession_receive_inner, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfessionReceiveInnerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed, so the message
    // below names the first missing view.
    missingId: {
      id = R.id.confession_inner_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confession_inner_receiver_avatar;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.confession_inner_receiver_name;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.confession_inner_sender_avatar;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.confession_inner_sender_name;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.confession_inner_content;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogConfessionReceiveInnerBinding((ConstraintLayout) rootView, closeButton, firstImage, firstText, secondImage, secondText, thirdText);
    }
    // getResourceName turns the int id into its full name, such as a package-qualified
    // id/confession_inner_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
