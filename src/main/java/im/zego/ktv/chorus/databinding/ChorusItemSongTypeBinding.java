/*
 * Binds the chorus_item_song_type layout, whose ConstraintLayout root holds a single required
 * TextView, tv_song_type. Both inflate overloads funnel into bind. bind either returns a binding
 * holding the root and that TextView or, if the TextView is absent, throws a NullPointerException
 * naming its id.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

public final class ChorusItemSongTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSongType;

  private ChorusItemSongTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSongType) {
    this.rootView = rootView;
    this.tvSongType = tvSongType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusItemSongTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusItemSongTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root reaches bind; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chorus_item_song_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusItemSongTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // With only one lookup, reaching the throw always means tv_song_type was not found below
    // rootView.
    missingId: {
      id = R.id.tv_song_type;
      TextView tvSongType = ViewBindings.findChildViewById(rootView, id);
      if (tvSongType == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root class throws ClassCastException.
      return new ChorusItemSongTypeBinding((ConstraintLayout) rootView, tvSongType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
