/*
 * Binds the five child views of the chorus_fragment_song layout, under a ConstraintLayout root, to
 * typed final fields. The inflate overloads build the tree and pass its root to bind. bind can
 * also wrap a tree inflated elsewhere. bind resolves each id in field order, builds the binding
 * only when every view exists, and otherwise throws an exception naming the first id it could not
 * find.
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

public final class ChorusFragmentSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cl_load_btn, separate from rootView although both share the
   * type.
   */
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

  /**
   * Private so that instances come only from bind, after all five lookups have returned non-null
   * views.
   */
  private ChorusFragmentSongBinding(@NonNull ConstraintLayout rootView,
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
  public static ChorusFragmentSongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusFragmentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root for bind, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.chorus_fragment_song, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusFragmentSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // For example, if song_list_content is missing, cl_load_btn and iv_none_data are found first,
    // then the break leaves id at song_list_content and the two TextViews are never searched.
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

      // Throws ClassCastException if the tree's root is not a ConstraintLayout, even after every
      // child was found.
      return new ChorusFragmentSongBinding((ConstraintLayout) rootView, clLoadBtn, ivNoneData,
          songListContent, tvNoRoom, tvReloading);
    }
    // Only a break reaches this point. The id left by that break is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
