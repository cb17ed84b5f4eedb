/*
 * Gathers the views of the music search layout, a text input with its buttons, an empty-state
 * area, and two lists, into typed final fields. inflate builds the layout from
 * ResourceIds2.musicSearchLayout and hands its root to bind. bind looks up ten child views in a
 * fixed order and either builds the binding or throws with the resource name of the first id it
 * could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Fields are final and set once by the constructor, so the binding always refers to the views of
 * the tree it was bound to.
 */
public final class FragmentMusicSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only EditText in the binding; it is the first lookup in bind, so if it is absent the error
   * names searchInputId whatever else is missing.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  /**
   * Two RecyclerViews sit in this binding, historyList and resultList, told apart only by
   * historyListId and resultListId.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView clearHistoryButton;

  public FragmentMusicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull ImageView backButton,
      @NonNull ImageView searchIcon, @NonNull LinearLayout emptyLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull RecyclerView historyList,
      @NonNull RecyclerView resultList, @NonNull TextView historyTitle,
      @NonNull TextView clearHistoryButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.emptyLayout = emptyLayout;
    this.stateLayout = stateLayout;
    this.historyList = historyList;
    this.resultList = resultList;
    this.historyTitle = historyTitle;
    this.clearHistoryButton = clearHistoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root. When attachToParent is true, parent is
    // dereferenced and must be non-null.
    View root = inflater.inflate(ResourceIds2.musicSearchLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so at a break it names exactly the view that was not found.
    missingId: {
      id = DranoLorApiConstants.searchInputId;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.backButtonId;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchButtonId;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchIconId;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.emptyLayoutId;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // searchStateLayoutId is specific to this screen; the play-list and tab bindings look up
      // their state layouts by other ids.
      id = DranoLorApiConstants.searchStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.historyListId;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.resultListId;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.historyTitleId;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clearHistoryButtonId;
      TextView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The ConstraintLayout cast is
      // unchecked until here and throws ClassCastException for a root of another type.
      return new FragmentMusicSearchBinding((ConstraintLayout) rootView, searchInput, clearButton,
          backButton, searchIcon, emptyLayout, stateLayout, historyList, resultList, historyTitle,
          clearHistoryButton);
    }
    // getResourceName maps the failed int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
