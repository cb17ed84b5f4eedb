/*
 * Binds the chorus_view_ordered_list layout: a ConstraintLayout root holding a load-button
 * container, an image, a RecyclerView and two TextViews. inflate creates the tree, optionally adds
 * it to a parent, and passes it to bind. bind looks up the five children in a fixed order and
 * constructs the holder only after all are found. The first absent ID halts the search and is
 * reported in a NullPointerException. Fields are final and public, so callers reach the views
 * directly once binding succeeds.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
点歌TAB
 */
public final class ChorusViewOrderedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadBtn;

  @NonNull
  public final ImageView ivNoneData;

  @NonNull
  public final RecyclerView songListContent;

  @NonNull
  public final TextView tvNoRoom;

  @NonNull
  public final TextView tvReloading;

  private ChorusViewOrderedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadBtn, @NonNull ImageView ivNoneData,
      @NonNull RecyclerView songListContent, @NonNull TextView tvNoRoom,
      @NonNull TextView tvReloading) {
    this.rootView = rootView;
    this.clLoadBtn = clLoadBtn;
    this.ivNoneData = ivNoneData;
    this.songListContent = songListContent;
    this.tvNoRoom = tvNoRoom;
    this.tvReloading = tvReloading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewOrderedListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewOrderedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation itself. Attaching is a separate addView step,
    // so passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.chorus_view_ordered_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewOrderedListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are absent. If both tv_no_room and
    // tv_reloading are missing, id is R.id.tv_no_room when the break fires, so only that one
    // appears in the message.
    missingId: {
      id = R.id.cl_load_btn;
      ConstraintLayout clLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (clLoadBtn == null) {
        break missingId;
      }

      id = R.id.iv_none_data;
      ImageView ivNoneData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneData == null) {
        break missingId;
      }

      id = R.id.song_list_content;
      RecyclerView songListContent = ViewBindings.findChildViewById(rootView, id);
      if (songListContent == null) {
        break missingId;
      }

      id = R.id.tv_no_room;
      TextView tvNoRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRoom == null) {
        break missingId;
      }

      id = R.id.tv_reloading;
      TextView tvReloading = ViewBindings.findChildViewById(rootView, id);
      if (tvReloading == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // instead of the missing-ID error.
      return new ChorusViewOrderedListBinding((ConstraintLayout) rootView, clLoadBtn, ivNoneData,
          songListContent, tvNoRoom, tvReloading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
