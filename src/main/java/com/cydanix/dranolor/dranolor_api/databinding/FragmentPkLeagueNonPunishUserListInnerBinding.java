/*
 * Wraps the fragmentPkLeagueNonPunishUserListInner layout, whose FrameLayout root holds a list and
 * one text view. inflate builds the tree and passes it to bind. bind looks up both views by id and
 * constructs the binding, or throws NullPointerException naming the first id it could not find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Binds the views of the {@link ResourceIds2#fragmentPkLeagueNonPunishUserListInner} layout.
 */
public final class FragmentPkLeagueNonPunishUserListInnerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public FragmentPkLeagueNonPunishUserListInnerBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPkLeagueNonPunishUserListInnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(ResourceIds2.fragmentPkLeagueNonPunishUserListInner, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkLeagueNonPunishUserListInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reads the same two ids that FragmentPkLeagueNonPunishSearchUserInnerBinding reads for its
      // list and second text view.
      id = DranoLorApiConstants.userListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.userListTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, not a ConstraintLayout as in the other bindings, or
      // this cast throws ClassCastException.
      return new FragmentPkLeagueNonPunishUserListInnerBinding((FrameLayout) rootView, recyclerView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
