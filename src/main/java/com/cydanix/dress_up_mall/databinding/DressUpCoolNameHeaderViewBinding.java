/*
 * Binds the colour-nickname header layout. bind needs three children under the root: the inner
 * layout, the avatar view and the gradient title. It returns them together with the root cast to
 * ConstraintLayout. inflate builds the tree first and then calls bind. The first child not found
 * ends the lookup with a NullPointerException naming its id. The recycler page's binding reaches
 * this class through bind on its included header view.
 */
package com.cydanix.dress_up_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** The colour-nickname page's header: the user's avatar and nickname in the worn colours. */
public final class DressUpCoolNameHeaderViewBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;
  @NonNull
  public final com.daltavia.core.uikit.view.UiKitAvatarView avatar;
  @NonNull
  public final com.daltavia.core.uikit.view.UikitGradientTextView title;

  private DressUpCoolNameHeaderViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layout, @NonNull com.daltavia.core.uikit.view.UiKitAvatarView avatar, @NonNull com.daltavia.core.uikit.view.UikitGradientTextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressUpCoolNameHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching happens below only on request, so the returned
    // view can be added elsewhere.
    View root = inflater.inflate(R.layout.dress_up_cool_name_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressUpCoolNameHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss; if cool_name_title alone is absent, id
      // still holds it when the block is left.
      id = R.id.cool_name_header_layout;
      androidx.constraintlayout.widget.ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      com.daltavia.core.uikit.view.UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.cool_name_title;
      com.daltavia.core.uikit.view.UikitGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new DressUpCoolNameHeaderViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layout, avatar, title);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
