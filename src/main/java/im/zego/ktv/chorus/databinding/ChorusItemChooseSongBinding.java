/*
 * Binds the six child views of the chorus_item_choose_song layout, under a ConstraintLayout root,
 * to typed final fields. The two inflate overloads build the tree and pass its root to bind. bind
 * searches the tree's descendants for each id in field order and calls the private constructor
 * only if all six are found. One field uses the module's SongCoverImageView, so the view carrying
 * song_cover must be of that class or a subclass.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.SongCoverImageView;

public final class ChorusItemChooseSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelSong;

  @NonNull
  public final TextView createName;

  /**
   * A nested ConstraintLayout found by playing_song, distinct from rootView though of the same
   * type.
   */
  @NonNull
  public final ConstraintLayout playingSong;

  /**
   * Declared as SongCoverImageView, so a plain ImageView under song_cover would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SongCoverImageView songCover;

  @NonNull
  public final TextView songName;

  @NonNull
  public final ImageView topSong;

  /**
   * Private; bind is the only caller and passes only views that are non-null.
   */
  private ChorusItemChooseSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelSong, @NonNull TextView createName,
      @NonNull ConstraintLayout playingSong, @NonNull SongCoverImageView songCover,
      @NonNull TextView songName, @NonNull ImageView topSong) {
    this.rootView = rootView;
    this.cancelSong = cancelSong;
    this.createName = createName;
    this.playingSong = playingSong;
    this.songCover = songCover;
    this.songName = songName;
    this.topSong = topSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusItemChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root tag's layout params are not applied and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusItemChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the item's own root, which bind needs,
    // rather than parent; the root is attached separately below.
    View root = inflater.inflate(R.layout.chorus_item_choose_song, parent, false);
    // parent is used without a null check, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusItemChooseSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // Lookups stop at the first miss. For example, if song_cover and top_song are both absent, the
    // break at song_cover, the fourth lookup, leaves id set to it, and top_song is never checked.
    missingId: {
      id = R.id.cancel_song;
      ImageView cancelSong = ViewBindings.findChildViewById(rootView, id);
      if (cancelSong == null) {
        break missingId;
      }

      id = R.id.create_name;
      TextView createName = ViewBindings.findChildViewById(rootView, id);
      if (createName == null) {
        break missingId;
      }

      id = R.id.playing_song;
      ConstraintLayout playingSong = ViewBindings.findChildViewById(rootView, id);
      if (playingSong == null) {
        break missingId;
      }

      id = R.id.song_cover;
      SongCoverImageView songCover = ViewBindings.findChildViewById(rootView, id);
      if (songCover == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.top_song;
      ImageView topSong = ViewBindings.findChildViewById(rootView, id);
      if (topSong == null) {
        break missingId;
      }

      // All six views were found. The cast now requires rootView itself to be a ConstraintLayout.
      return new ChorusItemChooseSongBinding((ConstraintLayout) rootView, cancelSong, createName,
          playingSong, songCover, songName, topSong);
    }
    // Only a break reaches this point. getResourceName turns the id left by that break into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
