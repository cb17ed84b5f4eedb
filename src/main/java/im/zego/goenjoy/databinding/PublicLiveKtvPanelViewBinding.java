/*
 * Connects the views of the public_live_ktv_panel_view layout to one typed, final field each, so
 * callers reach them without doing their own id lookups. Either inflate overload loads the layout
 * and hands its root to bind. bind looks up every required id in a fixed order and, only when all
 * are found, passes the views to the private constructor. The first id not found stops the lookup
 * and ends in a NullPointerException that names that id. Instances keep no state beyond these
 * references, so one binding serves the inflated view tree for as long as the caller holds it.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.ktv.view.KtvChorusAchievementView;
import com.fennevik.ktv.view.KtvOpeMenuView;
import com.fennevik.ktv.view.KtvPreludeTimeView;
import com.fennevik.ktv.view.KtvRandomSingersView;
import com.fennevik.ktv.view.KtvSingerScoreView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import im.zego.goenjoy.R;
import im.zego.lyricview.ZegoLyricView;
import im.zego.pitchview.ZegoPitchView;

public final class PublicLiveKtvPanelViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind sets it to the same view it searched, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and filled once by the constructor from a lookup that bind
   * has already checked for null, so a built binding never holds a null view reference.
   */
  @NonNull
  public final KtvChorusAchievementView achievementView;

  @NonNull
  public final ConstraintLayout comingSong;

  @NonNull
  public final FrameLayout flAvatarsContainer;

  @NonNull
  public final FrameLayout flSingersAvatars;

  @NonNull
  public final ImageView ivNext2;

  @NonNull
  public final ImageView ivResume2;

  @NonNull
  public final KtvOpeMenuView ktvOpeView;

  @NonNull
  public final ImageView ktvResume;

  @NonNull
  public final KtvRandomSingersView ktvSingersView;

  @NonNull
  public final LinearLayout llResume;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final ConstraintLayout lyricArea;

  @NonNull
  public final ConstraintLayout noSongArea;

  @NonNull
  public final ConstraintLayout pauseStateArea;

  @NonNull
  public final KtvPreludeTimeView preludeTimeView;

  @NonNull
  public final KtvSingerScoreView scoreView;

  @NonNull
  public final TextView songNameTips;

  @NonNull
  public final UiKitSVGAImageView svgaKtvPlaying;

  @NonNull
  public final TextView tvKtvNextSong;

  @NonNull
  public final TextView tvKtvSongName;

  @NonNull
  public final TextView tvOrderSong;

  @NonNull
  public final TextView tvPauseTip;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final ZegoLyricView zlvLyric;

  @NonNull
  public final ZegoPitchView zpvPitch;

  /**
   * Reached only from bind, after each argument has been checked for null; it just stores the
   * references and creates no views.
   */
  private PublicLiveKtvPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KtvChorusAchievementView achievementView, @NonNull ConstraintLayout comingSong,
      @NonNull FrameLayout flAvatarsContainer, @NonNull FrameLayout flSingersAvatars,
      @NonNull ImageView ivNext2, @NonNull ImageView ivResume2,
      @NonNull KtvOpeMenuView ktvOpeView, @NonNull ImageView ktvResume,
      @NonNull KtvRandomSingersView ktvSingersView, @NonNull LinearLayout llResume,
      @NonNull LinearLayout llScore, @NonNull ConstraintLayout lyricArea,
      @NonNull ConstraintLayout noSongArea, @NonNull ConstraintLayout pauseStateArea,
      @NonNull KtvPreludeTimeView preludeTimeView, @NonNull KtvSingerScoreView scoreView,
      @NonNull TextView songNameTips, @NonNull UiKitSVGAImageView svgaKtvPlaying,
      @NonNull TextView tvKtvNextSong, @NonNull TextView tvKtvSongName, @NonNull TextView tvOrderSong,
      @NonNull TextView tvPauseTip, @NonNull TextView tvTotalScore, @NonNull ZegoLyricView zlvLyric,
      @NonNull ZegoPitchView zpvPitch) {
    this.rootView = rootView;
    this.achievementView = achievementView;
    this.comingSong = comingSong;
    this.flAvatarsContainer = flAvatarsContainer;
    this.flSingersAvatars = flSingersAvatars;
    this.ivNext2 = ivNext2;
    this.ivResume2 = ivResume2;
    this.ktvOpeView = ktvOpeView;
    this.ktvResume = ktvResume;
    this.ktvSingersView = ktvSingersView;
    this.llResume = llResume;
    this.llScore = llScore;
    this.lyricArea = lyricArea;
    this.noSongArea = noSongArea;
    this.pauseStateArea = pauseStateArea;
    this.preludeTimeView = preludeTimeView;
    this.scoreView = scoreView;
    this.songNameTips = songNameTips;
    this.svgaKtvPlaying = svgaKtvPlaying;
    this.tvKtvNextSong = tvKtvNextSong;
    this.tvKtvSongName = tvKtvSongName;
    this.tvOrderSong = tvOrderSong;
    this.tvPauseTip = tvPauseTip;
    this.tvTotalScore = tvTotalScore;
    this.zlvLyric = zlvLyric;
    this.zpvPitch = zpvPitch;
  }

  /**
   * Returns the view bind was given, so after inflate it is the top view of the inflated layout,
   * the one a caller adds to a screen or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters and the result is attached nowhere; the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static PublicLiveKtvPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent set to true fails with a NullPointerException at addView;
   * with false, a given parent only supplies layout parameters.
   */
  @NonNull
  public static PublicLiveKtvPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind needs; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.public_live_ktv_panel_view, parent, false);
    // Adding happens before bind, so if a required view is missing, the root is already attached
    // to the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already carries this layout, not only one from inflate; each view found
   * under the root must be of its declared type, or the assignment raises a ClassCastException.
   */
  @NonNull
  public static PublicLiveKtvPanelViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The labeled block ends in a return, so the code after it runs only when a break leaves
    // early; id then holds the id of the first view that was not found.
    missingId: {
      id = R.id.achievement_view;
      // findChildViewById returns null when no view under the root has the id; the order only
      // decides which missing id gets reported, e.g. if both achievement_view and zpv_pitch are
      // absent, only achievement_view appears in the message.
      KtvChorusAchievementView achievementView = ViewBindings.findChildViewById(rootView, id);
      if (achievementView == null) {
        break missingId;
      }

      id = R.id.coming_song;
      ConstraintLayout comingSong = ViewBindings.findChildViewById(rootView, id);
      if (comingSong == null) {
        break missingId;
      }

      id = R.id.fl_avatars_container;
      FrameLayout flAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.fl_singers_avatars;
      FrameLayout flSingersAvatars = ViewBindings.findChildViewById(rootView, id);
      if (flSingersAvatars == null) {
        break missingId;
      }

      id = R.id.iv_next_2;
      ImageView ivNext2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext2 == null) {
        break missingId;
      }

      id = R.id.iv_resume_2;
      ImageView ivResume2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResume2 == null) {
        break missingId;
      }

      id = R.id.ktv_ope_view;
      KtvOpeMenuView ktvOpeView = ViewBindings.findChildViewById(rootView, id);
      if (ktvOpeView == null) {
        break missingId;
      }

      id = R.id.ktv_resume;
      ImageView ktvResume = ViewBindings.findChildViewById(rootView, id);
      if (ktvResume == null) {
        break missingId;
      }

      id = R.id.ktv_singers_view;
      KtvRandomSingersView ktvSingersView = ViewBindings.findChildViewById(rootView, id);
      if (ktvSingersView == null) {
        break missingId;
      }

      id = R.id.ll_resume;
      LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.lyric_area;
      ConstraintLayout lyricArea = ViewBindings.findChildViewById(rootView, id);
      if (lyricArea == null) {
        break missingId;
      }

      id = R.id.no_song_area;
      ConstraintLayout noSongArea = ViewBindings.findChildViewById(rootView, id);
      if (noSongArea == null) {
        break missingId;
      }

      id = R.id.pause_state_area;
      ConstraintLayout pauseStateArea = ViewBindings.findChildViewById(rootView, id);
      if (pauseStateArea == null) {
        break missingId;
      }

      id = R.id.prelude_time_view;
      KtvPreludeTimeView preludeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (preludeTimeView == null) {
        break missingId;
      }

      id = R.id.score_view;
      KtvSingerScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.song_name_tips;
      TextView songNameTips = ViewBindings.findChildViewById(rootView, id);
      if (songNameTips == null) {
        break missingId;
      }

      id = R.id.svga_ktv_playing;
      UiKitSVGAImageView svgaKtvPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaKtvPlaying == null) {
        break missingId;
      }

      id = R.id.tv_ktv_next_song;
      TextView tvKtvNextSong = ViewBindings.findChildViewById(rootView, id);
      if (tvKtvNextSong == null) {
        break missingId;
      }

      id = R.id.tv_ktv_song_name;
      TextView tvKtvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvKtvSongName == null) {
        break missingId;
      }

      id = R.id.tv_order_song;
      TextView tvOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSong == null) {
        break missingId;
      }

      id = R.id.tv_pause_tip;
      TextView tvPauseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseTip == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.zlv_lyric;
      ZegoLyricView zlvLyric = ViewBindings.findChildViewById(rootView, id);
      if (zlvLyric == null) {
        break missingId;
      }

      id = R.id.zpv_pitch;
      ZegoPitchView zpvPitch = ViewBindings.findChildViewById(rootView, id);
      if (zpvPitch == null) {
        break missingId;
      }

      // Runs only after all 25 lookups succeed; the cast still fails with ClassCastException when
      // the layout's top view is not a ConstraintLayout.
      return new PublicLiveKtvPanelViewBinding((ConstraintLayout) rootView, achievementView,
          comingSong, flAvatarsContainer, flSingersAvatars, ivNext2, ivResume2, ktvOpeView,
          ktvResume, ktvSingersView, llResume, llScore, lyricArea, noSongArea, pauseStateArea,
          preludeTimeView, scoreView, songNameTips, svgaKtvPlaying, tvKtvNextSong, tvKtvSongName,
          tvOrderSong, tvPauseTip, tvTotalScore, zlvLyric, zpvPitch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id name rather than a number; the exception raised is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
