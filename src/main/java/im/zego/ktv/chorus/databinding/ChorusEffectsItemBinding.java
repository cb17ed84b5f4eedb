/*
 * Binds the three child views of the chorus_effects_item layout, two ImageViews and a TextView
 * under a ConstraintLayout root, to final fields. inflate builds the tree and delegates to bind,
 * which looks up each id in turn and throws, naming the first one it cannot find.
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

public final class ChorusEffectsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * effectsBg and ivEffects share the ImageView type, so bind tells them apart only by id; a
   * layout with the two ids swapped would still bind without error.
   */
  @NonNull
  public final ImageView effectsBg;

  @NonNull
  public final ImageView ivEffects;

  @NonNull
  public final TextView tvEffectName;

  private ChorusEffectsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView effectsBg, @NonNull ImageView ivEffects, @NonNull TextView tvEffectName) {
    this.rootView = rootView;
    this.effectsBg = effectsBg;
    this.ivEffects = ivEffects;
    this.tvEffectName = tvEffectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusEffectsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusEffectsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not parent, is what bind receives; parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.chorus_effects_item, parent, false);
    // parent must be non-null here, because it is dereferenced directly when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusEffectsItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // For example, if iv_effects is absent, effects_bg is found, then the break leaves id at
    // iv_effects and tv_effect_name is never searched.
    missingId: {
      id = R.id.effects_bg;
      ImageView effectsBg = ViewBindings.findChildViewById(rootView, id);
      if (effectsBg == null) {
        break missingId;
      }

      id = R.id.iv_effects;
      ImageView ivEffects = ViewBindings.findChildViewById(rootView, id);
      if (ivEffects == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ChorusEffectsItemBinding((ConstraintLayout) rootView, effectsBg, ivEffects,
          tvEffectName);
    }
    // Only a break reaches this point, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
