/*
 * Binds the pig-result dialog layout. inflate builds the tree from
 * ResourceIds2.public_live_dialog_hit_pig_result and passes it to bind. bind resolves seven
 * required children by DranoLorApiConstants ids and throws on the first missing one. The root
 * ConstraintLayout is kept as both rootView and container. The ids it shares with the leave dialog
 * binding mean both layouts use the same names for their guidelines, pig image, pig state text and
 * pig text.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveDialogHitPigResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Parameter order differs from field order: stateText sits between textView1 and textView2. bind
   * must pass arguments in this order, because the three TextView parameters are interchangeable
   * to the compiler.
   */
  public PublicLiveDialogHitPigResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imageView, @NonNull Guideline guidelineStart,
      @NonNull TextView textView1, @NonNull StateTextView stateText, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineEnd = guidelineEnd;
    this.imageView = imageView;
    this.guidelineStart = guidelineStart;
    this.textView1 = textView1;
    this.stateText = stateText;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHitPigResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if given, only shapes layout params; addView below
    // attaches when asked.
    View root = inflater.inflate(ResourceIds2.public_live_dialog_hit_pig_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogHitPigResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the missing view's id. A root that is not a
    // ConstraintLayout fails on the cast below with ClassCastException before any lookup runs.
    missingId: {
      // The root view doubles as the container view
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Same text_view1 id that the gold-pig binding uses. textView2 is found by pig_text and
      // textView3 by result_text3, so field numbers do not follow the id names.
      id = DranoLorApiConstants.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_state_text;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pig_text;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Last required lookup; if only result_text3 is absent, the six views above are found but no
      // binding is returned.
      id = DranoLorApiConstants.result_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // rootView is given twice, as root and as container, so both fields reference one object.
      return new PublicLiveDialogHitPigResultBinding((ConstraintLayout) rootView, container,
          guidelineEnd, imageView, guidelineStart, textView1, stateText, textView2, textView3);
    }
    // The resource name of the failed id goes into the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
