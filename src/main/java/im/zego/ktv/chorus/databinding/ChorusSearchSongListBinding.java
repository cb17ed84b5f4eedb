/*
 * Binds the chorus_search_song_list layout: its root plus ten child views, among them a search
 * EditText and two RecyclerViews. inflate creates the tree, and bind looks the children up by ID
 * in a fixed order. bind builds the holder only when all ten are present and otherwise throws a
 * NullPointerException naming the first missing ID. The root is held twice, privately as
 * rootLayout for getRoot and publicly as rootView, both the same object, so callers can use
 * either.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;

public final class ChorusSearchSongListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the passed-in root cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout commonClEmptyView;

  @NonNull
  public final ImageView commonIvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rl;

  /**
   * The same object as rootLayout, not a child: bind casts the root rather than looking it up, so
   * this field can never be the cause of a missing-ID error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSongTips;

  @NonNull
  public final TextView tvSearchTips;

  private ChorusSearchSongListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout commonClEmptyView,
      @NonNull ImageView commonIvSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivCloseRight, @NonNull ImageView ivLeft,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rl,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSongTips,
      @NonNull TextView tvSearchTips) {
    this.rootLayout = rootLayout;
    this.cancelTv = cancelTv;
    this.commonClEmptyView = commonClEmptyView;
    this.commonIvSearch = commonIvSearch;
    this.etSearch = etSearch;
    this.ivCloseRight = ivCloseRight;
    this.ivLeft = ivLeft;
    this.mRecyclerView = mRecyclerView;
    this.rl = rl;
    this.rootView = rootView;
    this.rvSongTips = rvSongTips;
    this.tvSearchTips = tvSearchTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChorusSearchSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusSearchSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chorus_search_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all ten child IDs; the checks stop at the first
   * one that is absent.
   */
  @NonNull
  public static ChorusSearchSongListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Example: a tree lacking rv_song_tips passes the first eight lookups and the root cast, then
    // breaks with id equal to R.id.rv_song_tips, so tv_search_tips is never looked up.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.common_cl_empty_view;
      ConstraintLayout commonClEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commonClEmptyView == null) {
        break missingId;
      }

      id = R.id.common_iv_search;
      ImageView commonIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (commonIvSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_right;
      ImageView ivCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // The cast sits between the lookups and does not change id, so a root of another type throws
      // ClassCastException here, before rv_song_tips and tv_search_tips are searched, rather than
      // a missing-ID error.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rv_song_tips;
      RecyclerView rvSongTips = ViewBindings.findChildViewById(rootView, id);
      if (rvSongTips == null) {
        break missingId;
      }

      id = R.id.tv_search_tips;
      TextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTips == null) {
        break missingId;
      }

      // The root is cast again for the private rootLayout, while rootView1 goes to the public
      // rootView field; both refer to the same ConstraintLayout.
      return new ChorusSearchSongListBinding((ConstraintLayout) rootView, cancelTv,
          commonClEmptyView, commonIvSearch, etSearch, ivCloseRight, ivLeft, mRecyclerView, rl,
          rootView1, rvSongTips, tvSearchTips);
    }
    // Resolves the last ID tried, the missing one, to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
