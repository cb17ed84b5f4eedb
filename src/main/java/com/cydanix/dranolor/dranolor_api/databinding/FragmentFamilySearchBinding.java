/*
 * Binds the family search layout. inflate builds it from ResourceIds2.layoutFamilySearch, then
 * bind resolves seven child views by their DranoLorApiConstants ids. bind stores them, with the
 * ConstraintLayout root, in public final fields. The search box, its clear and search icons, the
 * state layout, the list and the empty text are reached through these fields instead of repeated
 * id lookups. A view tree lacking any of the seven makes bind throw rather than return a partly
 * filled binding.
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

public final class FragmentFamilySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Assigns the views without lookups or null checks; use bind or inflate to get a binding whose
   * views are known to be present.
   */
  public FragmentFamilySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull LinearLayout listContainer, @NonNull StateLinearLayout stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.listContainer = listContainer;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root itself comes back. When attachToParent is true the next step
    // adds it, and parent must then be non-null.
    View root = inflater.inflate(ResourceIds2.layoutFamilySearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Checks follow field order, and the first absent view ends the block, so views after it are
    // not searched.
    missingId: {
      id = DranoLorApiConstants.familySearchInputId;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.familySearchClearIconId;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.familySearchIconId;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // contentLayoutId is shared with FragmentFamilyMemberRoomListBinding, where it also backs
      // listContainer.
      id = DranoLorApiConstants.contentLayoutId;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.familySearchStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.familySearchRecyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.emptyTextId;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a ConstraintLayout.
      return new FragmentFamilySearchBinding((ConstraintLayout) rootView, searchInput, clearIcon,
          searchIcon, listContainer, stateLayout, recyclerView, emptyText);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
