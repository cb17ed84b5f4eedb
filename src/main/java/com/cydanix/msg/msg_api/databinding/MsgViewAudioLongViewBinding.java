/*
 * Holds typed references to an audio view rooted at a FrameLayout: a play icon, a wave icon, a
 * StateConstraintLayout and a duration text. There is no inflate method, so bind is given a view
 * that already exists. bind resolves the four children by id in order and returns the binding, or
 * throws a NullPointerException that names the first id not found.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import app.liveroom.ids.ResourceIds;

public final class MsgViewAudioLongViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView waveIcon;

  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final TextView durationText;

  public MsgViewAudioLongViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView playIcon,
      @NonNull ImageView waveIcon, @NonNull StateConstraintLayout contentLayout,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.waveIcon = waveIcon;
    this.contentLayout = contentLayout;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewAudioLongViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves the failing id in place. For
    // example, with both icons present but no content layout, the message names
    // audioContentLayout.
    missingId: {
      id = ResourceIds.audioPlayIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ResourceIds.audioWaveIcon;
      ImageView waveIcon = ViewBindings.findChildViewById(rootView, id);
      if (waveIcon == null) {
        break missingId;
      }

      id = ResourceIds.audioContentLayout;
      StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.audioDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once all four children are found, so a wrong root type
      // surfaces as ClassCastException only when nothing is missing.
      return new MsgViewAudioLongViewBinding((FrameLayout) rootView, playIcon, waveIcon,
          contentLayout, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
