/*
 * Binds the ktv_ope_menu_view layout. inflate builds the views and hands the root to bind, which
 * looks up six child views by id in a fixed order and wraps them, with the root, in an immutable
 * holder. The first id not found ends the lookups and is reported by its resource name in a
 * NullPointerException, so a layout missing any of these views fails at bind time rather than on
 * later use. bind casts the root, so it must be a LinearLayout.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import im.zego.goenjoy.R;

/**
 * View binding for ktv_ope_menu_view.
 */
public final class KtvOpeMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandOrClose;

  @NonNull
  public final LinearLayout llOpe;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOri;

  @NonNull
  public final ImageView ivAdjust;

  /**
   * Only bind calls this, after every lookup has succeeded, so every instance holds non-null views
   * taken from one root.
   */
  private KtvOpeMenuViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpandOrClose, @NonNull LinearLayout llOpe, @NonNull ImageView ivPause, @NonNull ImageView ivNext, @NonNull ImageView ivOri, @NonNull ImageView ivAdjust) {
    this.rootView = rootView;
    this.ivExpandOrClose = ivExpandOrClose;
    this.llOpe = llOpe;
    this.ivPause = ivPause;
    this.ivNext = ivNext;
    this.ivOri = ivOri;
    this.ivAdjust = ivAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvOpeMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvOpeMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent supplies layout params but the view is not
    // added yet. Because addView is called explicitly afterwards, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_ope_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvOpeMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a failed lookup breaks out with id
    // naming the missing view. For example, a layout without iv_pause reports iv_pause even though
    // ivExpandOrClose and llOpe were found.
    missingId: {
      id = R.id.iv_expand_or_close;
      ImageView ivExpandOrClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandOrClose == null) {
        break missingId;
      }

      id = R.id.ll_ope;
      LinearLayout llOpe = ViewBindings.findChildViewById(rootView, id);
      if (llOpe == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_ori;
      ImageView ivOri = ViewBindings.findChildViewById(rootView, id);
      if (ivOri == null) {
        break missingId;
      }

      id = R.id.iv_adjust;
      ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      return new KtvOpeMenuViewBinding((LinearLayout) rootView, ivExpandOrClose, llOpe, ivPause, ivNext, ivOri, ivAdjust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
