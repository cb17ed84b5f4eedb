/*
 * Wraps the chorus_search_song_empty layout, whose only bound view is its ConstraintLayout root;
 * inflate creates the tree and bind wraps it without any child lookup.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.zego.ktv.chorus.R;

public final class ChorusSearchSongEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChorusSearchSongEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusSearchSongEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusSearchSongEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chorus_search_song_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusSearchSongEmptyBinding bind(@NonNull View rootView) {
    // The one check bind makes: a null root throws a NullPointerException whose message is just
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ChorusSearchSongEmptyBinding((ConstraintLayout) rootView);
  }
}
