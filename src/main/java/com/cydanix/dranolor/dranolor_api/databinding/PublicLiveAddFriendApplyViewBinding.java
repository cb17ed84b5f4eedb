/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView, a FrameLayout and a StateTextView to
 * typed fields. inflate builds the tree from ResourceIds2.public_live_add_friend_apply_view and
 * hands the root to bind. bind looks the children up in order and creates the binding only if all
 * three are present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveAddFriendApplyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final StateTextView textView;

  public PublicLiveAddFriendApplyViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout,
      @NonNull StateTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so layout parameters still come from parent, then adds the root when
   * asked. parent must be non-null in that case.
   */
  @NonNull
  public static PublicLiveAddFriendApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_add_friend_apply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after the three lookups pass. A wrong root type
   * therefore surfaces as ClassCastException only once every child exists.
   */
  @NonNull
  public static PublicLiveAddFriendApplyViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Any null lookup jumps past the return, carrying its id to the exception.
    missingId: {
      id = DranoLorApiConstants.apply_recycler_view;
      // findChildViewById searches the root's descendants. A view of another class under this id
      // raises ClassCastException at the assignment rather than a missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.apply_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.apply_text_view;
      StateTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Each field was checked for null above, matching the @NonNull contract of the constructor.
      return new PublicLiveAddFriendApplyViewBinding((LinearLayout) rootView, recyclerView,
          frameLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
