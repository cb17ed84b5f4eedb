/*
 * Binds the ktv_singer_score_view layout: a ConstraintLayout root with an SVGA image view, an
 * ImageView and two TextViews. inflate builds the views and passes the root to bind. bind looks up
 * iv_score_level, iv_score_emoji, tv_score and tv_score_count in that order and returns an
 * immutable holder. The first view not found stops the lookups, and its resource name goes into a
 * NullPointerException.
 */
package im.zego.goenjoy.databinding;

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

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import im.zego.goenjoy.R;

/**
 * View binding for ktv_singer_score_view.
 */
public final class KtvSingerScoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because this field is typed as UiKitSVGAImageView, the view with id iv_score_level must be
   * that class or a subclass. A view of another type fails with ClassCastException at its
   * assignment in bind.
   */
  @NonNull
  public final UiKitSVGAImageView ivScoreLevel;

  @NonNull
  public final ImageView ivScoreEmoji;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreCount;

  private KtvSingerScoreViewBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitSVGAImageView ivScoreLevel, @NonNull ImageView ivScoreEmoji, @NonNull TextView tvScore, @NonNull TextView tvScoreCount) {
    this.rootView = rootView;
    this.ivScoreLevel = ivScoreLevel;
    this.ivScoreEmoji = ivScoreEmoji;
    this.tvScore = tvScore;
    this.tvScoreCount = tvScoreCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSingerScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSingerScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added afterwards, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.ktv_singer_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSingerScoreViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the block it names the missing view.
    // For example, if the first two lookups succeed and the third fails, the message names
    // tv_score.
    missingId: {
      id = R.id.iv_score_level;
      UiKitSVGAImageView ivScoreLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreLevel == null) {
        break missingId;
      }

      id = R.id.iv_score_emoji;
      ImageView ivScoreEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreEmoji == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_count;
      TextView tvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCount == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new KtvSingerScoreViewBinding((ConstraintLayout) rootView, ivScoreLevel, ivScoreEmoji, tvScore, tvScoreCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
