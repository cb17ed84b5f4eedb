/*
 * Binds the ktv_item_achievement_2 layout: a ConstraintLayout root with an SVGA image view and two
 * text views for a count and a placeholder. inflate creates the tree unattached and hands it to
 * bind. bind finds the three children by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import im.zego.goenjoy.R;

public final class KtvItemAchievement2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView ivAchievement;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPlaceholder;

  private KtvItemAchievement2Binding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView ivAchievement, @NonNull TextView tvCount,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.ivAchievement = ivAchievement;
    this.tvCount = tvCount;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvItemAchievement2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvItemAchievement2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply; the root is added
    // manually only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_item_achievement_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvItemAchievement2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_achievement, tv_count, tv_placeholder. id is set before each
    // one, so the break leaves it at the view that was missing.
    missingId: {
      id = R.id.iv_achievement;
      UiKitSVGAImageView ivAchievement = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Built only once all three children exist; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new KtvItemAchievement2Binding((ConstraintLayout) rootView, ivAchievement, tvCount,
          tvPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
