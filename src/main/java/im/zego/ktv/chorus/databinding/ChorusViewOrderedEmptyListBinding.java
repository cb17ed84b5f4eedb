/*
 * Binds the chorus_view_ordered_empty_list layout, a FrameLayout root holding one TextView.
 * inflate builds the tree and hands it to bind, which requires the tv_no_room child and otherwise
 * throws a NullPointerException carrying that resource name.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 * 点歌TAB为空情况
 */
public final class ChorusViewOrderedEmptyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoRoom;

  private ChorusViewOrderedEmptyListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNoRoom) {
    this.rootView = rootView;
    this.tvNoRoom = tvNoRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewOrderedEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewOrderedEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for layout params. The addView below attaches the
    // view only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chorus_view_ordered_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewOrderedEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_room;
      TextView tvNoRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRoom == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws a ClassCastException for any other root
      // type.
      return new ChorusViewOrderedEmptyListBinding((FrameLayout) rootView, tvNoRoom);
    }
    // Reached only by break, when id is R.id.tv_no_room. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
