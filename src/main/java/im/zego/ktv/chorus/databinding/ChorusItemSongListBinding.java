/*
 * Binds the chorus_item_song_list layout, a ConstraintLayout root with nine typed child views, to
 * final fields for a song list row. The inflate overloads create the view tree and hand its root
 * to bind, which checks each required child in turn and builds the binding only when all nine
 * exist. A missing child stops the lookups and raises a NullPointerException carrying that id's
 * resource name. The binding holds no state beyond these view references, which the private
 * constructor sets once.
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

public final class ChorusItemSongListBinding implements ViewBinding {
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
  public final TextView tvProgressTip;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ChorusItemSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollectSong, @NonNull SongCoverImageView ivSongImg,
      @NonNull ImageView ivYsdIcon, @NonNull LinearLayout llName,
      @NonNull ProgressBar pbSongDown, @NonNull TextView selectSong,
      @NonNull TextView tvProgressTip, @NonNull TextView tvSinger,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivCollectSong = ivCollectSong;
    this.ivSongImg = ivSongImg;
    this.ivYsdIcon = ivYsdIcon;
    this.llName = llName;
    this.pbSongDown = pbSongDown;
    this.selectSong = selectSong;
    this.tvProgressTip = tvProgressTip;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusItemSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusItemSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; attaching is done
    // separately below when asked for.
    View root = inflater.inflate(R.layout.chorus_item_song_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusItemSongListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in a fixed order, and the first null result leaves this block with id set to the
    // id that failed. For example, a row lacking tv_singer stops after tv_progress_tip succeeds,
    // and the message names tv_singer.
    missingId: {
      id = R.id.iv_collect_song;
      // Only descendants of rootView are searched, so a root that itself carries this id would not
      // match.
      ImageView ivCollectSong = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectSong == null) {
        break missingId;
      }

      id = R.id.iv_song_img;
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

      // The ConstraintLayout cast is reached only once all lookups succeed; another root class
      // throws ClassCastException here.
      return new ChorusItemSongListBinding((ConstraintLayout) rootView, ivCollectSong, ivSongImg,
          ivYsdIcon, llName, pbSongDown, selectSong, tvProgressTip, tvSinger, tvSongName);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
