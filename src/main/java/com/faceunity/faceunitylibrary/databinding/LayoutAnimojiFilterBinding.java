/*
 * Binds the layout_animoji_filter layout: a ConstraintLayout root holding two AppCompatCheckBox
 * views, a CheckGroup and two RecyclerViews. inflate builds the tree and passes it to bind, which
 * looks up all five views by id in a fixed order and stores them in final fields. The first id
 * that cannot be found aborts bind with a NullPointerException naming it, so any returned binding
 * holds five non-null views.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;
import com.faceunity.fulivedemo.ui.CheckGroup;

public final class LayoutAnimojiFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAnimoji;

  @NonNull
  public final AppCompatCheckBox cbFilter;

  /**
   * Found by id like the others; a view under rg_anim that is not a CheckGroup fails with
   * ClassCastException during the lookup.
   */
  @NonNull
  public final CheckGroup rgAnim;

  @NonNull
  public final RecyclerView rvAnimoji;

  @NonNull
  public final RecyclerView rvFilter;

  private LayoutAnimojiFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAnimoji, @NonNull AppCompatCheckBox cbFilter,
      @NonNull CheckGroup rgAnim, @NonNull RecyclerView rvAnimoji, @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.cbAnimoji = cbAnimoji;
    this.cbFilter = cbFilter;
    this.rgAnim = rgAnim;
    this.rvAnimoji = rvAnimoji;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimojiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimojiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_animoji_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimojiFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is cb_animoji, cb_filter, rg_anim, rv_animoji, rv_filter; for example, if only
    // rv_animoji is absent, the first three lookups succeed, id stays R.id.rv_animoji and
    // rv_filter is never searched.
    missingId: {
      id = R.id.cb_animoji;
      AppCompatCheckBox cbAnimoji = rootView.findViewById(id);
      if (cbAnimoji == null) {
        break missingId;
      }

      id = R.id.cb_filter;
      AppCompatCheckBox cbFilter = rootView.findViewById(id);
      if (cbFilter == null) {
        break missingId;
      }

      id = R.id.rg_anim;
      CheckGroup rgAnim = rootView.findViewById(id);
      if (rgAnim == null) {
        break missingId;
      }

      id = R.id.rv_animoji;
      RecyclerView rvAnimoji = rootView.findViewById(id);
      if (rvAnimoji == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutAnimojiFilterBinding((ConstraintLayout) rootView, cbAnimoji, cbFilter,
          rgAnim, rvAnimoji, rvFilter);
    }
    // Turns the id left by the break into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
