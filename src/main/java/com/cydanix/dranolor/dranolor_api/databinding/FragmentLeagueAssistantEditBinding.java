/*
 * Binds an editing layout whose root is a NestedScrollView, holding check boxes, text inputs,
 * state-aware containers, a loading view, a list and a title bar. inflate builds the tree detached
 * and may then add it to parent. bind runs twenty-one child lookups in a fixed order and uses the
 * root itself for the scroll view. Construction either yields every reference or throws naming the
 * first ID that was not found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Each field is final and set once by the constructor, so a new instance is needed if the view
 * tree is inflated again.
 */
public final class FragmentLeagueAssistantEditBinding implements ViewBinding {
  /**
   * The same object as scrollView; bind passes the root into both parameters.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkOne;

  @NonNull
  public final CheckBox checkTwo;

  @NonNull
  public final CheckBox checkThree;

  @NonNull
  public final CheckBox checkFour;

  @NonNull
  public final CheckBox checkFive;

  @NonNull
  public final CheckBox checkSix;

  @NonNull
  public final EditText editOne;

  @NonNull
  public final EditText editTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final StateConstraintLayout stateLayoutOne;

  @NonNull
  public final StateConstraintLayout stateLayoutTwo;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Not looked up by ID: bind casts the root to fill it, because the child search never examines
   * the root view itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView textFour;

  /**
   * Copies its arguments without any null check, so calling it directly bypasses the guarantees
   * bind provides.
   */
  public FragmentLeagueAssistantEditBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkOne, @NonNull CheckBox checkTwo, @NonNull CheckBox checkThree,
      @NonNull CheckBox checkFour, @NonNull CheckBox checkFive, @NonNull CheckBox checkSix,
      @NonNull EditText editOne, @NonNull EditText editTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ConstraintLayout layoutOne,
      @NonNull StateConstraintLayout stateLayoutOne, @NonNull StateConstraintLayout stateLayoutTwo,
      @NonNull UiKitLoadingView loadingView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerList, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull StateTextView stateText, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.checkFour = checkFour;
    this.checkFive = checkFive;
    this.checkSix = checkSix;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.stateLayoutOne = stateLayoutOne;
    this.stateLayoutTwo = stateLayoutTwo;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.recyclerList = recyclerList;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.stateText = stateText;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueAssistantEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater derive layout params from
    // it; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds2.fragmentLeagueAssistantEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueAssistantEditBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step jumps past the return to the error path, leaving id set to the ID that
    // failed.
    missingId: {
      id = DranoLorApiConstants.checkOne;
      CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkTwo;
      CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkThree;
      CheckBox checkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkFour;
      CheckBox checkFour = ViewBindings.findChildViewById(rootView, id);
      if (checkFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkFive;
      CheckBox checkFive = ViewBindings.findChildViewById(rootView, id);
      if (checkFive == null) {
        break missingId;
      }

      id = DranoLorApiConstants.checkSix;
      CheckBox checkSix = ViewBindings.findChildViewById(rootView, id);
      if (checkSix == null) {
        break missingId;
      }

      id = DranoLorApiConstants.editOne;
      EditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.editTwo;
      EditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      // The two image views and the plain layout use assistant-prefixed IDs, while the fields have
      // generic names; the pairing lives only in these assignments.
      id = DranoLorApiConstants.assistantImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantLayout;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutOne;
      StateConstraintLayout stateLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutTwo;
      StateConstraintLayout stateLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast here instead of searched for. A root that is not a NestedScrollView
      // throws ClassCastException at this point, before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Uses the same recyclerList ID constant as the info binding, so both layouts must define it
      // on their list.
      id = DranoLorApiConstants.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantTextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // StateTextView and the two StateConstraintLayout lookups rely on the generic
      // findChildViewById return type; the assignment casts the found view to the field's type.
      id = DranoLorApiConstants.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantTextFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The second cast repeats the one made for scrollView, so both references point to one view.
      return new FragmentLeagueAssistantEditBinding((NestedScrollView) rootView, checkOne, checkTwo,
          checkThree, checkFour, checkFive, checkSix, editOne, editTwo, imageOne, imageTwo,
          layoutOne, stateLayoutOne, stateLayoutTwo, loadingView, scrollView, recyclerList,
          titleBar, textOne, textTwo, textThree, stateText, textFour);
    }
    // Converts the failed numeric ID into its package:type/entry name for the exception message.
    // For example, a missing editTwo stops the block right after editOne and names editTwo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
