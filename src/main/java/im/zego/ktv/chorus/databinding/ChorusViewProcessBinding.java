/*
 * Binds the chorus_view_process layout, whose progress bar and background view are merged into a
 * caller-given parent. inflate places the content in parent and binds against parent, so getRoot
 * is that container. bind throws a NullPointerException naming pb_loading or v_pb_bg, whichever is
 * missing first.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 加载进度view
 */
public final class ChorusViewProcessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View vPbBg;

  private ChorusViewProcessBinding(@NonNull View rootView, @NonNull ProgressBar pbLoading,
      @NonNull View vPbBg) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.vPbBg = vPbBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewProcessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content has no root of its own and cannot be placed without a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chorus_view_process, parent);
    // bind gets parent, not the inflate result, so the children are found wherever the parent
    // holds them, and parent becomes the stored root.
    return bind(parent);
  }

  @NonNull
  public static ChorusViewProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.v_pb_bg;
      View vPbBg = ViewBindings.findChildViewById(rootView, id);
      if (vPbBg == null) {
        break missingId;
      }

      return new ChorusViewProcessBinding(rootView, pbLoading, vPbBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
