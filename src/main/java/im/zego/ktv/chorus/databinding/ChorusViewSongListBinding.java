/*
 * Binds the chorus_view_song_list layout: a ConstraintLayout root with a ViewPager2 and a
 * RecyclerView. inflate builds the tree and passes it to bind, which finds both children by ID and
 * throws a NullPointerException naming the first one absent. The resulting object only keeps
 * references; this class sets no adapters or paging.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import im.zego.ktv.chorus.R;

/**
 歌曲列表页面
 */
public final class ChorusViewSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final RecyclerView songType;

  private ChorusViewSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mViewPager, @NonNull RecyclerView songType) {
    this.rootView = rootView;
    this.mViewPager = mViewPager;
    this.songType = songType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusViewSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusViewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. The explicit addView then
    // attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chorus_view_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusViewSongListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ViewPager2 is checked before song_type, so if both are missing the message names
      // mViewPager.
      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.song_type;
      RecyclerView songType = ViewBindings.findChildViewById(rootView, id);
      if (songType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws a ClassCastException here.
      return new ChorusViewSongListBinding((ConstraintLayout) rootView, mViewPager, songType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
