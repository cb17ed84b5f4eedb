/*
 * Binds a shared-music list layout with a StateLinearLayout root that holds a RecyclerView and an
 * empty-state text. inflate inflates the layout from ResourceIds2 and delegates to bind, which
 * resolves both children by id and throws, naming the id, on the first that is missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveDialogSharedMusicBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final TextView emptyText;

  public PublicLiveDialogSharedMusicBinding(@NonNull StateLinearLayout rootView,
      @NonNull RecyclerView musicRecyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.musicRecyclerView = musicRecyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogSharedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; attaching is left to the flag below.
    View root = inflater.inflate(ResourceIds2.sharedMusicLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogSharedMusicBinding bind(@NonNull View rootView) {
    // Carries the id being looked up so the exception can report it after a break.
    int id;
    missingId: {
      // Uses the generic recyclerViewId constant rather than an id specific to music.
      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView musicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicRecyclerView == null) {
        break missingId;
      }

      // textViewId is also used by the set-password binding for its title.
      id = DranoLorApiConstants.textViewId;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a StateLinearLayout
      // throws ClassCastException.
      return new PublicLiveDialogSharedMusicBinding((StateLinearLayout) rootView, musicRecyclerView,
          emptyText);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
