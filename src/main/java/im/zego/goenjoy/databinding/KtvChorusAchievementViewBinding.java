/*
 * Binds the ktv_chorus_achievement_view layout: a ConstraintLayout root with an SVGA image view, a
 * LinearLayout of avatars and a subtitle text view. inflate builds the view tree without attaching
 * it and passes it to bind. bind checks the three children in order and builds the binding only if
 * all of them are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import im.zego.goenjoy.R;

public final class KtvChorusAchievementViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView ivAchievement;

  @NonNull
  public final LinearLayout llAvatars;

  @NonNull
  public final TextView tvSubTitle;

  private KtvChorusAchievementViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView ivAchievement, @NonNull LinearLayout llAvatars,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivAchievement = ivAchievement;
    this.llAvatars = llAvatars;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvChorusAchievementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvChorusAchievementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the root is added
    // afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.ktv_chorus_achievement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvChorusAchievementViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports the first missing one
    // of iv_achievement, ll_avatars and tv_sub_title.
    missingId: {
      id = R.id.iv_achievement;
      UiKitSVGAImageView ivAchievement = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = R.id.ll_avatars;
      LinearLayout llAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAvatars == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is a different
      // view type.
      return new KtvChorusAchievementViewBinding((ConstraintLayout) rootView, ivAchievement,
          llAvatars, tvSubTitle);
    }
    // Example: if ll_avatars is absent, the exception message ends in id/ll_avatars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
