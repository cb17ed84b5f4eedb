/*
 * Holds typed references to a record-button view rooted at a RelativeLayout: a button frame, a mic
 * icon, a hint text, a progress layout and a CircleProgressView. There is no inflate method, so
 * bind works on a view that already exists. bind resolves all five children by id in order and
 * returns the binding, or throws a NullPointerException naming the first missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.CircleProgressView;

import app.liveroom.ids.ResourceIds;

public final class MsgViewAudioRecordBtnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final CircleProgressView progressView;

  public MsgViewAudioRecordBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonFrame, @NonNull ImageView micIcon, @NonNull TextView hintText,
      @NonNull RelativeLayout progressLayout, @NonNull CircleProgressView progressView) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.micIcon = micIcon;
    this.hintText = hintText;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewAudioRecordBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run frame, mic, hint, progress layout, progress view, and the first null stops the
      // search. A layout lacking both the hint and the progress view reports only recordHintText.
      id = ResourceIds.recordButtonFrame;
      FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = ResourceIds.recordMicIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = ResourceIds.recordHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.recordProgressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The progress view is searched from the root, not from progressLayout, so it only has to
      // sit somewhere under the root to be found.
      id = ResourceIds.recordProgressView;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new MsgViewAudioRecordBtnBinding((RelativeLayout) rootView, buttonFrame, micIcon,
          hintText, progressLayout, progressView);
    }
    // The last assigned id is turned into its resource name so that the message identifies the
    // missing view by name. The exception type is NullPointerException even though the cause is an
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
