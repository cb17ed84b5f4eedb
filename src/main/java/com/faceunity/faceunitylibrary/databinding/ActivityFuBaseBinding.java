/*
 * Gives typed access to the views of the activity_fu_base layout: a RelativeLayout root holding a
 * GLSurfaceView, a preview area, text labels, back, cancel and confirm image views, a RecordBtn
 * and a ViewStub. Callers either inflate the layout, which hands the new tree to bind, or call
 * bind on a tree they already have. bind resolves every view once and stores it in a final field,
 * so later access needs no lookup. A binding is only built when all twelve looked-up views are
 * present; otherwise bind throws.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;
import com.faceunity.fulivedemo.ui.RecordBtn;

public final class ActivityFuBaseBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is the same object stored in clRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ConstraintLayout clOperationView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView confirm;

  /**
   * Holds the ViewStub object itself, as found in the tree when bind ran, not any view the stub
   * may later inflate into.
   */
  @NonNull
  public final ViewStub fuBaseBottom;

  @NonNull
  public final TextView fuBaseEffectDescription;

  @NonNull
  public final GLSurfaceView fuBaseGlSurface;

  @NonNull
  public final TextView fuBaseIsTrackingText;

  @NonNull
  public final RecordBtn fuBaseTakePic;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final TextView textNotice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityFuBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancle,
      @NonNull ConstraintLayout clOperationView, @NonNull RelativeLayout clRoot,
      @NonNull ImageView confirm, @NonNull ViewStub fuBaseBottom,
      @NonNull TextView fuBaseEffectDescription, @NonNull GLSurfaceView fuBaseGlSurface,
      @NonNull TextView fuBaseIsTrackingText, @NonNull RecordBtn fuBaseTakePic,
      @NonNull ImageView imagePreview, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutPreview, @NonNull TextView textNotice) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.clOperationView = clOperationView;
    this.clRoot = clRoot;
    this.confirm = confirm;
    this.fuBaseBottom = fuBaseBottom;
    this.fuBaseEffectDescription = fuBaseEffectDescription;
    this.fuBaseGlSurface = fuBaseGlSurface;
    this.fuBaseIsTrackingText = fuBaseIsTrackingText;
    this.fuBaseTakePic = fuBaseTakePic;
    this.imagePreview = imagePreview;
    this.ivBack = ivBack;
    this.layoutPreview = layoutPreview;
    this.textNotice = textNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters for
    // the root and the attach happens on the next lines. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fu_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the root is already in the parent when the binding is
    // created.
    return bind(root);
  }

  @NonNull
  public static ActivityFuBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first and breaks out of this labeled block on the first null result,
    // skipping the rest. For example, if confirm is absent, id is left as R.id.confirm and the
    // code after the block reports that name.
    missingId: {
      id = R.id.cancle;
      ImageView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.cl_operation_view;
      ConstraintLayout clOperationView = rootView.findViewById(id);
      if (clOperationView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.confirm;
      ImageView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fu_base_bottom;
      ViewStub fuBaseBottom = rootView.findViewById(id);
      if (fuBaseBottom == null) {
        break missingId;
      }

      id = R.id.fu_base_effect_description;
      TextView fuBaseEffectDescription = rootView.findViewById(id);
      if (fuBaseEffectDescription == null) {
        break missingId;
      }

      id = R.id.fu_base_gl_surface;
      GLSurfaceView fuBaseGlSurface = rootView.findViewById(id);
      if (fuBaseGlSurface == null) {
        break missingId;
      }

      id = R.id.fu_base_is_tracking_text;
      TextView fuBaseIsTrackingText = rootView.findViewById(id);
      if (fuBaseIsTrackingText == null) {
        break missingId;
      }

      id = R.id.fu_base_take_pic;
      // findViewById casts to the assigned type, so a view under this id that is not a RecordBtn
      // throws ClassCastException instead of breaking out.
      RecordBtn fuBaseTakePic = rootView.findViewById(id);
      if (fuBaseTakePic == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = rootView.findViewById(id);
      if (textNotice == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so no field of the new binding is null.
      return new ActivityFuBaseBinding((RelativeLayout) rootView, cancle, clOperationView, clRoot,
          confirm, fuBaseBottom, fuBaseEffectDescription, fuBaseGlSurface, fuBaseIsTrackingText,
          fuBaseTakePic, imagePreview, ivBack, layoutPreview, textNotice);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message; the failure surfaces as an exception, never as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
