/*
 * Binds a layout whose ConstraintLayout root holds a level icon, a progress bar and a level value
 * text. inflate builds the tree from the view_family_level resource and passes it to bind. bind
 * looks up the three children by id in order and passes them, along with the root, to the
 * constructor. The first child not found makes bind throw a NullPointerException carrying that
 * child's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class ViewFamilyLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView levelValueText;

  public ViewFamilyLevelBinding(@NonNull ConstraintLayout root, @NonNull ImageView levelIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView levelValueText) {
    this.root = root;
    this.levelIcon = levelIcon;
    this.progressBar = progressBar;
    this.levelValueText = levelValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFamilyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the attachment below stays explicit; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(ResourceIds2.view_family_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyLevelBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw with id set to the lookup
    // that failed; for example, a missing progress bar leaves id equal to
    // DranoLorApiConstants.progress_bar.
    missingId: {
      id = DranoLorApiConstants.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.level_value_text;
      TextView levelValueText = ViewBindings.findChildViewById(rootView, id);
      if (levelValueText == null) {
        break missingId;
      }

      // Requires the top-level view to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ViewFamilyLevelBinding((ConstraintLayout) rootView, levelIcon, progressBar,
          levelValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
