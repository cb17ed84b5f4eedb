/*
 * Binds the chorus_view_wait_list layout, whose root is a RecyclerView with no children to look
 * up. inflate builds the tree and bind wraps it, exposing the same RecyclerView as both getRoot
 * and waitListRv.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import im.zego.ktv.chorus.R;

/**
 等待列表
 */
public final class ChorusViewWaitListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView waitListRv;

  private ChorusViewWaitListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView waitListRv) {
    this.rootView = rootView;
    this.waitListRv = waitListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewWaitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewWaitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chorus_view_wait_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewWaitListBinding bind(@NonNull View rootView) {
    // With no ID lookups there is no missing-view path; the only checks are this null test and the
    // RecyclerView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // waitListRv and the root are one object. A root of another type fails here with a
    // ClassCastException.
    RecyclerView waitListRv = (RecyclerView) rootView;

    return new ChorusViewWaitListBinding((RecyclerView) rootView, waitListRv);
  }
}
