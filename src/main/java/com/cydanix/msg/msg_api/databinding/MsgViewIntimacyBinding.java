/*
 * Binds a view with a RelativeLayout root to three image views: a progress image and two small
 * images. Callers inflate it themselves; bind looks up msg_intimacy_progress, msg_intimacy_small1
 * and msg_intimacy_small2 in that order and throws naming the first one absent.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgViewIntimacyBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final ImageView small1View;

  @NonNull
  public final ImageView small2View;

  public MsgViewIntimacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView progressView, @NonNull ImageView small1View,
      @NonNull ImageView small2View) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.small1View = small1View;
    this.small2View = small2View;
  }

  @NonNull
  public static MsgViewIntimacyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.msg_intimacy_progress;
      ImageView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.msg_intimacy_small1;
      ImageView small1View = rootView.findViewById(id);
      if (small1View == null) {
        break missingId;
      }

      id = R.id.msg_intimacy_small2;
      ImageView small2View = rootView.findViewById(id);
      if (small2View == null) {
        break missingId;
      }

      // Reached only with all three images found; the cast requires a RelativeLayout root or
      // throws ClassCastException.
      return new MsgViewIntimacyBinding((RelativeLayout) rootView, progressView, small1View,
          small2View);
    }
    // Example: if only msg_intimacy_small2 is missing, id still holds it after the break and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
