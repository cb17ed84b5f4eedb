/*
 * Connects the views of the public_live_ktv_score_chrous_view layout to typed, final fields, among
 * them two RecyclerViews, four StateRelativeLayouts and a StateTextView. Either inflate overload
 * loads the layout and passes its root to bind. bind checks 20 ids in a fixed order and builds the
 * binding only when all are present. A missing id ends the lookup at once with a
 * NullPointerException naming it, and the binding holds only references, with no other state.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import im.zego.goenjoy.R;

public final class PublicLiveKtvScoreChrousViewBinding implements ViewBinding {
  /**
   * Only readable through getRoot; it is the same view bind searched, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once from lookups that bind has already null-checked, so none
   * is null on a built binding; this class sets no adapter or layout manager on the RecyclerViews.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAvatarHighest;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final RecyclerView rvAchievementList;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final StateRelativeLayout srlLeft;

  @NonNull
  public final StateRelativeLayout srlRightBottom;

  @NonNull
  public final StateRelativeLayout srlRightCenter;

  @NonNull
  public final StateRelativeLayout srlRightTop;

  @NonNull
  public final TextView tvAchievementLabel;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final StateTextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvScoreHighest;

  @NonNull
  public final TextView tvSingersLabel;

  @NonNull
  public final TextView tvSingersScore;

  @NonNull
  public final TextView tvSongScore;

  @NonNull
  public final TextView tvSongScoreEnd;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only by bind; it stores the 21 references (the root plus 20 views) without touching
   * them.
   */
  private PublicLiveKtvScoreChrousViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivAvatarHighest, @NonNull LinearLayout layoutScore,
      @NonNull RecyclerView rvAchievementList, @NonNull RecyclerView rvAvatars,
      @NonNull StateRelativeLayout srlLeft, @NonNull StateRelativeLayout srlRightBottom,
      @NonNull StateRelativeLayout srlRightCenter, @NonNull StateRelativeLayout srlRightTop,
      @NonNull TextView tvAchievementLabel, @NonNull TextView tvCountDown,
      @NonNull StateTextView tvFollow, @NonNull TextView tvNickname,
      @NonNull TextView tvScoreHighest, @NonNull TextView tvSingersLabel,
      @NonNull TextView tvSingersScore, @NonNull TextView tvSongScore,
      @NonNull TextView tvSongScoreEnd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivAvatarHighest = ivAvatarHighest;
    this.layoutScore = layoutScore;
    this.rvAchievementList = rvAchievementList;
    this.rvAvatars = rvAvatars;
    this.srlLeft = srlLeft;
    this.srlRightBottom = srlRightBottom;
    this.srlRightCenter = srlRightCenter;
    this.srlRightTop = srlRightTop;
    this.tvAchievementLabel = tvAchievementLabel;
    this.tvCountDown = tvCountDown;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvScoreHighest = tvScoreHighest;
    this.tvSingersLabel = tvSingersLabel;
    this.tvSingersScore = tvSingersScore;
    this.tvSongScore = tvSongScore;
    this.tvSongScoreEnd = tvSongScoreEnd;
    this.tvTips = tvTips;
  }

  /**
   * Gives back the view bind received, which after inflate is the top of the layout that a caller
   * places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters and
   * nothing is attached; the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static PublicLiveKtvScoreChrousViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or addView throws a NullPointerException;
   * otherwise the parent only feeds layout parameters.
   */
  @NonNull
  public static PublicLiveKtvScoreChrousViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself, which bind must receive,
    // instead of the parent.
    View root = inflater.inflate(R.layout.public_live_ktv_score_chrous_view, parent, false);
    // The view is added before bind runs, so a missing id throws after the root has already joined
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout; a view under the root found with the wrong
   * class raises a ClassCastException at its assignment, and a root that is not a ConstraintLayout
   * fails at the final cast.
   */
  @NonNull
  public static PublicLiveKtvScoreChrousViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Leaving the block by break skips the return and lands on the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.cl_bottom;
      // A null result means no view under the root has the id; because the checks run top to
      // bottom, a missing cl_bottom is reported even when tv_tips is missing too.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar_highest;
      ImageView ivAvatarHighest = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHighest == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.rv_achievement_list;
      RecyclerView rvAchievementList = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievementList == null) {
        break missingId;
      }

      id = R.id.rv_avatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.srl_left;
      StateRelativeLayout srlLeft = ViewBindings.findChildViewById(rootView, id);
      if (srlLeft == null) {
        break missingId;
      }

      id = R.id.srl_right_bottom;
      StateRelativeLayout srlRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (srlRightBottom == null) {
        break missingId;
      }

      id = R.id.srl_right_center;
      StateRelativeLayout srlRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (srlRightCenter == null) {
        break missingId;
      }

      id = R.id.srl_right_top;
      StateRelativeLayout srlRightTop = ViewBindings.findChildViewById(rootView, id);
      if (srlRightTop == null) {
        break missingId;
      }

      id = R.id.tv_achievement_label;
      TextView tvAchievementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementLabel == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      StateTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_score_highest;
      TextView tvScoreHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreHighest == null) {
        break missingId;
      }

      id = R.id.tv_singers_label;
      TextView tvSingersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSingersLabel == null) {
        break missingId;
      }

      id = R.id.tv_singers_score;
      TextView tvSingersScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSingersScore == null) {
        break missingId;
      }

      id = R.id.tv_song_score;
      TextView tvSongScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSongScore == null) {
        break missingId;
      }

      id = R.id.tv_song_score_end;
      TextView tvSongScoreEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSongScoreEnd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all 20 lookups have found their views; the arguments must follow the
      // constructor's parameter order, and because many share the type TextView, swapping two of
      // them would still compile.
      return new PublicLiveKtvScoreChrousViewBinding((ConstraintLayout) rootView, clBottom, clTop,
          ivAvatarHighest, layoutScore, rvAchievementList, rvAvatars, srlLeft, srlRightBottom,
          srlRightCenter, srlRightTop, tvAchievementLabel, tvCountDown, tvFollow, tvNickname,
          tvScoreHighest, tvSingersLabel, tvSingersScore, tvSongScore, tvSongScoreEnd, tvTips);
    }
    // getResourceName yields the full resource name of id in package:type/entry form, so the
    // message shows the layout's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
