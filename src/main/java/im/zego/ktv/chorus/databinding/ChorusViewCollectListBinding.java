/*
 * Holds typed references to the views of the chorus_view_collect_list layout: a ConstraintLayout
 * root with an image, a LinearLayout, a RecyclerView and a TextView. Both inflate overloads build
 * the view tree and then pass it to bind. bind looks up each child by resource ID and constructs
 * the holder only once all four are found. The first missing child stops the lookup and raises a
 * NullPointerException naming that ID, so the layout and these fields must be kept in step.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

/**
 归藏列表
 */
public final class ChorusViewCollectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoneData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView songListContent;

  @NonNull
  public final TextView tvNoRoom;

  private ChorusViewCollectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoneData, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView songListContent, @NonNull TextView tvNoRoom) {
    this.rootView = rootView;
    this.ivNoneData = ivNoneData;
    this.llEmpty = llEmpty;
    this.songListContent = songListContent;
    this.tvNoRoom = tvNoRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. Adding happens below only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.chorus_view_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewCollectListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break the id still names the first missing view.
    // For example, if ll_empty is absent, ivNoneData is found, id becomes R.id.ll_empty, and that
    // name is reported.
    missingId: {
      id = R.id.iv_none_data;
      ImageView ivNoneData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      // The cast assumes the layout root is a ConstraintLayout. Another root type fails here with
      // a ClassCastException rather than the missing-ID error.
      return new ChorusViewCollectListBinding((ConstraintLayout) rootView, ivNoneData, llEmpty,
          songListContent, tvNoRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
