/*
 * Binds the chorus_view_song_switch layout: a ConstraintLayout root with two TextViews and a
 * Switch. inflate creates the view tree, adds it to a parent only when asked, and hands it to
 * bind. bind finds view_song_accompany, view_song_original and view_song_switch in that order and
 * throws a NullPointerException with the first missing resource name. No listener or state is set
 * here.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 * 歌曲切换-原唱/伴奏
 */
public final class ChorusViewSongSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewSongAccompany;

  @NonNull
  public final TextView viewSongOriginal;

  @NonNull
  public final Switch viewSongSwitch;

  private ChorusViewSongSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewSongAccompany, @NonNull TextView viewSongOriginal,
      @NonNull Switch viewSongSwitch) {
    this.rootView = rootView;
    this.viewSongAccompany = viewSongAccompany;
    this.viewSongOriginal = viewSongOriginal;
    this.viewSongSwitch = viewSongSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewSongSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewSongSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the addView below does so only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.chorus_view_song_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewSongSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for every failed lookup. Control leaves it only
    // through break, because success returns from inside.
    missingId: {
      id = R.id.view_song_accompany;
      TextView viewSongAccompany = ViewBindings.findChildViewById(rootView, id);
      if (viewSongAccompany == null) {
        break missingId;
      }

      id = R.id.view_song_original;
      TextView viewSongOriginal = ViewBindings.findChildViewById(rootView, id);
      if (viewSongOriginal == null) {
        break missingId;
      }

      id = R.id.view_song_switch;
      // The lookup is typed as Switch, so a view with this ID of another widget class fails with a
      // ClassCastException rather than the missing-ID error.
      Switch viewSongSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSongSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException.
      return new ChorusViewSongSwitchBinding((ConstraintLayout) rootView, viewSongAccompany,
          viewSongOriginal, viewSongSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
