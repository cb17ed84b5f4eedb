/*
 * Binds the chorus_music_player_menu layout to typed, non-null references to its ConstraintLayout
 * root and 25 child views, including the lyric, pitch and song-switch views. Either inflate
 * overload creates the view tree and hands it to bind. bind finds each child by ID in a fixed
 * order and builds the holder through the private constructor only when all 25 are found. A
 * missing child ends binding with a NullPointerException that names its ID, so a returned instance
 * never holds a null view. The holder keeps no state beyond these final references.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.SongSwitchView;
import im.zego.lyricview.ZegoLyricView;
import im.zego.pitchview.ZegoPitchView;

/**
 * Only bind can create an instance, because the constructor is private, and bind calls it only
 * after every lookup has succeeded; all fields are final, so a binding stays tied to the one view
 * tree it was made from.
 */
public final class ChorusMusicPlayerMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjust;

  @NonNull
  public final ConstraintLayout comingSong;

  @NonNull
  public final ImageView ivApplaud;

  @NonNull
  public final ImageView ivSingAlong;

  @NonNull
  public final ConstraintLayout ktvClScore;

  @NonNull
  public final ImageView ktvIvScore;

  @NonNull
  public final ConstraintLayout ktvPanel;

  @NonNull
  public final ZegoPitchView ktvPitch;

  @NonNull
  public final ConstraintLayout ktvSingAlong;

  @NonNull
  public final TextView ktvTvScore;

  @NonNull
  public final TextView ktvTvSingAlong;

  @NonNull
  public final LinearLayout llCloseKtv;

  @NonNull
  public final LinearLayout llOrderSong;

  @NonNull
  public final ConstraintLayout lyricArea;

  @NonNull
  public final ZegoLyricView lyricView;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView nextSong;

  @NonNull
  public final ConstraintLayout noSongArea;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView selectWhenNoSong;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView songNameTips;

  @NonNull
  public final SongSwitchView songSwitch;

  @NonNull
  public final TextView songTips;

  @NonNull
  public final TextView tvOrderSong;

  /**
   * Only stores its arguments; bind passes the 26 views in exactly this parameter order, so adding
   * or reordering a view means changing the fields, this signature and the call in bind together.
   */
  private ChorusMusicPlayerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adjust, @NonNull ConstraintLayout comingSong,
      @NonNull ImageView ivApplaud, @NonNull ImageView ivSingAlong,
      @NonNull ConstraintLayout ktvClScore, @NonNull ImageView ktvIvScore,
      @NonNull ConstraintLayout ktvPanel, @NonNull ZegoPitchView ktvPitch,
      @NonNull ConstraintLayout ktvSingAlong, @NonNull TextView ktvTvScore,
      @NonNull TextView ktvTvSingAlong, @NonNull LinearLayout llCloseKtv,
      @NonNull LinearLayout llOrderSong, @NonNull ConstraintLayout lyricArea,
      @NonNull ZegoLyricView lyricView, @NonNull ImageView musicIcon, @NonNull ImageView nextSong,
      @NonNull ConstraintLayout noSongArea, @NonNull TextView playTime,
      @NonNull TextView selectWhenNoSong, @NonNull TextView songName,
      @NonNull TextView songNameTips, @NonNull SongSwitchView songSwitch,
      @NonNull TextView songTips, @NonNull TextView tvOrderSong) {
    this.rootView = rootView;
    this.adjust = adjust;
    this.comingSong = comingSong;
    this.ivApplaud = ivApplaud;
    this.ivSingAlong = ivSingAlong;
    this.ktvClScore = ktvClScore;
    this.ktvIvScore = ktvIvScore;
    this.ktvPanel = ktvPanel;
    this.ktvPitch = ktvPitch;
    this.ktvSingAlong = ktvSingAlong;
    this.ktvTvScore = ktvTvScore;
    this.ktvTvSingAlong = ktvTvSingAlong;
    this.llCloseKtv = llCloseKtv;
    this.llOrderSong = llOrderSong;
    this.lyricArea = lyricArea;
    this.lyricView = lyricView;
    this.musicIcon = musicIcon;
    this.nextSong = nextSong;
    this.noSongArea = noSongArea;
    this.playTime = playTime;
    this.selectWhenNoSong = selectWhenNoSong;
    this.songName = songName;
    this.songNameTips = songNameTips;
    this.songSwitch = songSwitch;
    this.songTips = songTips;
    this.tvOrderSong = tvOrderSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the top view of the bound tree, the one a caller places
    // on screen.
    return rootView;
  }

  @NonNull
  public static ChorusMusicPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusMusicPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters here and the add below is the single place the root joins the parent.
    View root = inflater.inflate(R.layout.chorus_music_player_menu, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the root is added before bind runs, so a failing bind leaves it
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusMusicPlayerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Lookups run in the order written. For a tree lacking both lyric_view and song_switch, the
    // first 14 lookups succeed, the 15th finds no lyric_view and breaks out with id still holding
    // R.id.lyric_view, and song_switch is never checked.
    missingId: {
      id = R.id.adjust;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches, which is what each break tests.
      ImageView adjust = ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      id = R.id.coming_song;
      ConstraintLayout comingSong = ViewBindings.findChildViewById(rootView, id);
      if (comingSong == null) {
        break missingId;
      }

      id = R.id.iv_applaud;
      ImageView ivApplaud = ViewBindings.findChildViewById(rootView, id);
      if (ivApplaud == null) {
        break missingId;
      }

      id = R.id.iv_sing_along;
      ImageView ivSingAlong = ViewBindings.findChildViewById(rootView, id);
      if (ivSingAlong == null) {
        break missingId;
      }

      id = R.id.ktv_cl_score;
      ConstraintLayout ktvClScore = ViewBindings.findChildViewById(rootView, id);
      if (ktvClScore == null) {
        break missingId;
      }

      id = R.id.ktv_iv_score;
      ImageView ktvIvScore = ViewBindings.findChildViewById(rootView, id);
      if (ktvIvScore == null) {
        break missingId;
      }

      id = R.id.ktv_panel;
      ConstraintLayout ktvPanel = ViewBindings.findChildViewById(rootView, id);
      if (ktvPanel == null) {
        break missingId;
      }

      id = R.id.ktv_pitch;
      ZegoPitchView ktvPitch = ViewBindings.findChildViewById(rootView, id);
      if (ktvPitch == null) {
        break missingId;
      }

      id = R.id.ktv_sing_along;
      ConstraintLayout ktvSingAlong = ViewBindings.findChildViewById(rootView, id);
      if (ktvSingAlong == null) {
        break missingId;
      }

      id = R.id.ktv_tv_score;
      TextView ktvTvScore = ViewBindings.findChildViewById(rootView, id);
      if (ktvTvScore == null) {
        break missingId;
      }

      id = R.id.ktv_tv_sing_along;
      TextView ktvTvSingAlong = ViewBindings.findChildViewById(rootView, id);
      if (ktvTvSingAlong == null) {
        break missingId;
      }

      id = R.id.ll_close_ktv;
      LinearLayout llCloseKtv = ViewBindings.findChildViewById(rootView, id);
      if (llCloseKtv == null) {
        break missingId;
      }

      id = R.id.ll_order_song;
      LinearLayout llOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSong == null) {
        break missingId;
      }

      id = R.id.lyric_area;
      ConstraintLayout lyricArea = ViewBindings.findChildViewById(rootView, id);
      if (lyricArea == null) {
        break missingId;
      }

      id = R.id.lyric_view;
      ZegoLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.next_song;
      ImageView nextSong = ViewBindings.findChildViewById(rootView, id);
      if (nextSong == null) {
        break missingId;
      }

      id = R.id.no_song_area;
      ConstraintLayout noSongArea = ViewBindings.findChildViewById(rootView, id);
      if (noSongArea == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.select_when_no_song;
      TextView selectWhenNoSong = ViewBindings.findChildViewById(rootView, id);
      if (selectWhenNoSong == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.song_name_tips;
      TextView songNameTips = ViewBindings.findChildViewById(rootView, id);
      if (songNameTips == null) {
        break missingId;
      }

      id = R.id.song_switch;
      SongSwitchView songSwitch = ViewBindings.findChildViewById(rootView, id);
      if (songSwitch == null) {
        break missingId;
      }

      id = R.id.song_tips;
      TextView songTips = ViewBindings.findChildViewById(rootView, id);
      if (songTips == null) {
        break missingId;
      }

      id = R.id.tv_order_song;
      TextView tvOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSong == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast still throws ClassCastException if
      // the root of the tree is not a ConstraintLayout, even though every child was found.
      return new ChorusMusicPlayerMenuBinding((ConstraintLayout) rootView, adjust, comingSong,
          ivApplaud, ivSingAlong, ktvClScore, ktvIvScore, ktvPanel, ktvPitch, ktvSingAlong,
          ktvTvScore, ktvTvSingAlong, llCloseKtv, llOrderSong, lyricArea, lyricView, musicIcon,
          nextSong, noSongArea, playTime, selectWhenNoSong, songName, songNameTips, songSwitch,
          songTips, tvOrderSong);
    }
    // id still holds the last ID tried, the missing one, and getResourceName turns it into its
    // full package:id/entry name, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
