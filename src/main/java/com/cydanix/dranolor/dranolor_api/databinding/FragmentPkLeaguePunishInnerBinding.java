/*
 * Wraps the fragmentPkLeaguePunishInner layout: a ConstraintLayout root with one StateLinearLayout
 * and six text views. inflate builds the tree and calls bind. bind fetches the seven children in a
 * fixed order by their DranoLorApiConstants ids and hands them to the constructor, which only
 * stores them. A binding is created only when all seven views are present, so none of its fields
 * is null.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Binds the views of the {@link ResourceIds2#fragmentPkLeaguePunishInner} layout.
 */
public final class FragmentPkLeaguePunishInnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by the stateLayout id; it is the first view bind checks.
   */
  @NonNull
  public final StateLinearLayout stateLayout;

  /**
   * textView1 through textView6 come from the punishTextView1 through punishTextView6 ids, with
   * matching numbers.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * All six text views share the TextView type, so passing them out of order compiles but binds
   * the wrong views.
   */
  public FragmentPkLeaguePunishInnerBinding(@NonNull ConstraintLayout root,
      @NonNull StateLinearLayout stateLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.root = root;
    this.stateLayout = stateLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPkLeaguePunishInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(ResourceIds2.fragmentPkLeaguePunishInner, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkLeaguePunishInnerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding that view's id. For instance,
    // if punishTextView4 is absent, textView1 to textView3 have been found, textView5 and
    // textView6 are never searched, and the message names the punishTextView4 resource.
    missingId: {
      id = DranoLorApiConstants.stateLayout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.punishTextView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPkLeaguePunishInnerBinding((ConstraintLayout) rootView, stateLayout,
          textView1, textView2, textView3, textView4, textView5, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
