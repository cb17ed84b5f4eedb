/*
 * Holds typed references to the ten child views of the chorus_item_song_custom_list layout, under
 * its ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each child by id in a fixed order and builds the instance only when every one is found.
 * If a child is missing, it throws a NullPointerException that names that resource. All fields are
 * final and set once by the private constructor, so a binding always points at views under the one
 * root it was built from.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.SongCoverImageView;

public final class ChorusItemSongCustomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollectSong;

  @NonNull
  public final SongCoverImageView ivSongImg;

  @NonNull
  public final ImageView ivYsdIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ProgressBar pbSongDown;

  @NonNull
  public final TextView selectSong;

  @NonNull
  public final TextView tvMaxScore;

  @NonNull
  public final TextView tvProgressTip;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private, so bind is the only way in; bind reaches this call only after each lookup has
   * returned a non-null view.
   */
  private ChorusItemSongCustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollectSong, @NonNull SongCoverImageView ivSongImg,
      @NonNull ImageView ivYsdIcon, @NonNull LinearLayout llName,
      @NonNull ProgressBar pbSongDown, @NonNull TextView selectSong,
      @NonNull TextView tvMaxScore, @NonNull TextView tvProgressTip, @NonNull TextView tvSinger,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivCollectSong = ivCollectSong;
    this.ivSongImg = ivSongImg;
    this.ivYsdIcon = ivYsdIcon;
    this.llName = llName;
    this.pbSongDown = pbSongDown;
    this.selectSong = selectSong;
    this.tvMaxScore = tvMaxScore;
    this.tvProgressTip = tvProgressTip;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ChorusItemSongCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusItemSongCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, and the parent is used only to build layout
    // parameters; attaching with true would make LayoutInflater return the parent instead of the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.chorus_item_song_custom_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusItemSongCustomListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the id that
    // failed; for example, if iv_collect_song and iv_song_img are found but iv_ysd_icon is not,
    // the message names iv_ysd_icon.
    missingId: {
      id = R.id.iv_collect_song;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      ImageView ivCollectSong = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectSong == null) {
        break missingId;
      }

      id = R.id.iv_song_img;
      // The result is cast to SongCoverImageView on assignment, so a view of another class under
      // this id fails with ClassCastException rather than being skipped.
      SongCoverImageView ivSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImg == null) {
        break missingId;
      }

      id = R.id.iv_ysd_icon;
      ImageView ivYsdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYsdIcon == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.pb_song_down;
      ProgressBar pbSongDown = ViewBindings.findChildViewById(rootView, id);
      if (pbSongDown == null) {
        break missingId;
      }

      id = R.id.select_song;
      TextView selectSong = ViewBindings.findChildViewById(rootView, id);
      if (selectSong == null) {
        break missingId;
      }

      id = R.id.tv_max_score;
      TextView tvMaxScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxScore == null) {
        break missingId;
      }

      id = R.id.tv_progress_tip;
      TextView tvProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTip == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ChorusItemSongCustomListBinding((ConstraintLayout) rootView, ivCollectSong,
          ivSongImg, ivYsdIcon, llName, pbSongDown, selectSong, tvMaxScore, tvProgressTip,
          tvSinger, tvSongName);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
