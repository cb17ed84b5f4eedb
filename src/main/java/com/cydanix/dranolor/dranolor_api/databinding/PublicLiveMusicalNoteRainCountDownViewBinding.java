/*
 * Binds the public_live_musical_note_rain_count_down_view layout. inflate creates the view tree
 * and passes it to bind, which looks up six children by id and throws with the resource name of
 * the first missing id. Unlike the other bindings here, the root is cast to ConstraintLayout only
 * when the binding is built, after every lookup has succeeded. It is exposed only through getRoot,
 * because its field is private.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Binding for the musical-note-rain countdown view. Only the root, the shake animation view and
 * the seconds text are kept.
 */
public final class PublicLiveMusicalNoteRainCountDownViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView svgaShake;

  @NonNull
  public final TextView tvCountDownSeconds;

  /**
   * Six child views are required, but only svgaShake and tvCountDownSeconds are stored, with
   * rootView.
   */
  public PublicLiveMusicalNoteRainCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateConstraintLayout layoutPacketAssistCountDown,
      @NonNull UiKitSVGAImageView svgaShake, @NonNull TextView tvCountDownBottomText,
      @NonNull TextView tvCountDownSeconds, @NonNull TextView tvCountDownTitle,
      @NonNull TextView tvCountDownTitle2) {
    this.rootView = rootView;
    this.svgaShake = svgaShake;
    this.tvCountDownSeconds = tvCountDownSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveMusicalNoteRainCountDownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent
    // dereferences parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.public_live_musical_note_rain_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveMusicalNoteRainCountDownViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById is generic, so a view with this id that is not a StateConstraintLayout throws
      // ClassCastException here instead of counting as missing.
      id = R.id.layout_packet_assist_count_down;
      StateConstraintLayout layoutPacketAssistCountDown = rootView.findViewById(id);
      if (layoutPacketAssistCountDown == null) {
        break missingId;
      }

      id = R.id.svga_shake;
      UiKitSVGAImageView svgaShake = rootView.findViewById(id);
      if (svgaShake == null) {
        break missingId;
      }

      id = R.id.tv_count_down_bottom_text;
      TextView tvCountDownBottomText = rootView.findViewById(id);
      if (tvCountDownBottomText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_seconds;
      TextView tvCountDownSeconds = rootView.findViewById(id);
      if (tvCountDownSeconds == null) {
        break missingId;
      }

      id = R.id.tv_count_down_title;
      TextView tvCountDownTitle = rootView.findViewById(id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_down_title2;
      TextView tvCountDownTitle2 = rootView.findViewById(id);
      if (tvCountDownTitle2 == null) {
        break missingId;
      }

      // If all six children are present but the root is not a ConstraintLayout, this cast throws
      // ClassCastException. A missing child is reported first, because the lookups run before the
      // cast.
      return new PublicLiveMusicalNoteRainCountDownViewBinding((ConstraintLayout) rootView,
          layoutPacketAssistCountDown, svgaShake, tvCountDownBottomText, tvCountDownSeconds,
          tvCountDownTitle, tvCountDownTitle2);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.tv_count_down_title when only that view is absent, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
