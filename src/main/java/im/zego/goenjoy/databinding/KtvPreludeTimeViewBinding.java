/*
 * Binds the ktv_prelude_time_view layout, whose root must be a LinearLayout holding a TextView
 * with id tv_skip. inflate builds the views and passes the root to bind. bind either finds tv_skip
 * and returns the holder, or throws a NullPointerException naming tv_skip.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import im.zego.goenjoy.R;

/**
 * View binding for ktv_prelude_time_view.
 */
public final class KtvPreludeTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkip;

  private KtvPreludeTimeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPreludeTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPreludeTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_prelude_time_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The single-argument overload passes false and never reaches
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPreludeTimeViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id can only be tv_skip when the block is left by break, so the error
    // message always names that id.
    missingId: {
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new KtvPreludeTimeViewBinding((LinearLayout) rootView, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
