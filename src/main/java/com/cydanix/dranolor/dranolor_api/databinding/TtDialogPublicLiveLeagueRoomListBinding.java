/*
 * Binds a layout whose root is a StateConstraintLayout holding a ViewPager and a RecyclerView.
 * inflate creates the tree and passes it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class TtDialogPublicLiveLeagueRoomListBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recyclerView;

  public TtDialogPublicLiveLeagueRoomListBinding(@NonNull StateConstraintLayout root,
      @NonNull ViewPager pager, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.pager = pager;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtDialogPublicLiveLeagueRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.tt_dialog_public_live_league_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtDialogPublicLiveLeagueRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // pager is checked before recyclerView, so when both are absent the error names
      // room_list_pager.
      id = DranoLorApiConstants.room_list_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = DranoLorApiConstants.room_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top-level view is not a
      // StateConstraintLayout.
      return new TtDialogPublicLiveLeagueRoomListBinding((StateConstraintLayout) rootView, pager,
          recyclerView);
    }
    // id still holds the failed lookup's id here and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
