/*
 * Binds the chorus_view_loadmore layout, which is inflated straight into a caller-supplied parent
 * rather than into its own root. inflate adds the layout's children to the parent and then binds
 * against the parent itself. As a result, getRoot returns that parent, and the three children are
 * searched inside it. bind fails with a NullPointerException naming the first of cl_loading_more,
 * pb_load_more or tv_load_more that cannot be found.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 刷新更多view
 */
public final class ChorusViewLoadmoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLoadingMore;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final TextView tvLoadMore;

  private ChorusViewLoadmoreBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLoadingMore, @NonNull ProgressBar pbLoadMore,
      @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.clLoadingMore = clLoadingMore;
    this.pbLoadMore = pbLoadMore;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views have no container of their own here. The
    // explicit check fails early with the name parent instead of deep inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and its return value is
    // not kept; the binding is built from parent instead.
    inflater.inflate(R.layout.chorus_view_loadmore, parent);
    return bind(parent);
  }

  @NonNull
  public static ChorusViewLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_loading_more;
      ConstraintLayout clLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingMore == null) {
        break missingId;
      }

      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container holding the three IDs
      // can be bound.
      return new ChorusViewLoadmoreBinding(rootView, clLoadingMore, pbLoadMore, tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
