/*
 * Binds the views of the public_live_ktv_score_view layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload turns the layout into a view tree and
 * hands its root to bind. bind looks up each required child by id, casts it to its declared type
 * and passes them all to the private constructor. If any required child is absent, bind stops at
 * the first gap and throws rather than returning a partly filled binding. The fields are final, so
 * a binding stays tied to the tree it was built from.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.goenjoy.R;

public final class PublicLiveKtvScoreViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind casts it to ConstraintLayout only
   * after all children are found, so a layout with a different root type fails with
   * ClassCastException at that late point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAchievement;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final LinearLayout layoutBeat;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final RecyclerView rvAchievement;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvBeatEnd;

  @NonNull
  public final TextView tvBeatStart;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongScore;

  @NonNull
  public final TextView tvSongScoreEnd;

  @NonNull
  public final TextView tvTips;

  private PublicLiveKtvScoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAchievement, @NonNull ConstraintLayout clResult,
      @NonNull LinearLayout layoutBeat, @NonNull LinearLayout layoutScore,
      @NonNull RecyclerView rvAchievement, @NonNull TextView tvBeat, @NonNull TextView tvBeatEnd,
      @NonNull TextView tvBeatStart, @NonNull TextView tvCountDown, @NonNull TextView tvSongName,
      @NonNull TextView tvSongScore, @NonNull TextView tvSongScoreEnd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clAchievement = clAchievement;
    this.clResult = clResult;
    this.layoutBeat = layoutBeat;
    this.layoutScore = layoutScore;
    this.rvAchievement = rvAchievement;
    this.tvBeat = tvBeat;
    this.tvBeatEnd = tvBeatEnd;
    this.tvBeatStart = tvBeatStart;
    this.tvCountDown = tvCountDown;
    this.tvSongName = tvSongName;
    this.tvSongScore = tvSongScore;
    this.tvSongScoreEnd = tvSongScoreEnd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no LayoutParams from a container, so layout size attributes
   * on the root are not applied; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static PublicLiveKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLiveKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root
    // from parent's type while still returning the layout root itself, which is what bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.public_live_ktv_score_view, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly; the root
    // is added before binding, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveKtvScoreViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below, with id
    // still holding the identifier that failed; id is assigned before every check, so it is always
    // set when a break happens.
    missingId: {
      id = R.id.cl_achievement;
      // findChildViewById searches the descendants of rootView, not rootView itself; the cast
      // throws ClassCastException if the view with this id is of an unrelated class.
      ConstraintLayout clAchievement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAchievement == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.layout_beat;
      LinearLayout layoutBeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBeat == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.rv_achievement;
      RecyclerView rvAchievement = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_beat_end;
      TextView tvBeatEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeatEnd == null) {
        break missingId;
      }

      id = R.id.tv_beat_start;
      TextView tvBeatStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeatStart == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_song_score;
      TextView tvSongScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongScore == null) {
        break missingId;
      }

      id = R.id.tv_song_score_end;
      TextView tvSongScoreEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongScoreEnd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new PublicLiveKtvScoreViewBinding((ConstraintLayout) rootView, clAchievement, clResult,
          layoutBeat, layoutScore, rvAchievement, tvBeat, tvBeatEnd, tvBeatStart, tvCountDown,
          tvSongName, tvSongScore, tvSongScoreEnd, tvTips);
    }
    // Lookups run in field order, so only the first missing view is reported: if cl_achievement
    // exists but cl_result does not, id holds R.id.cl_result and the message ends with its full
    // resource name, of the form package:id/cl_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
