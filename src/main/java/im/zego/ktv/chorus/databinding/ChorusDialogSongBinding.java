/*
 * Binds the views of the chorus_dialog_song layout, whose root is a ConstraintLayout, to seventeen
 * typed final fields. Either inflate overload builds the tree and passes its root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind looks up each id in field order and calls the
 * private constructor only once all lookups succeed, so a returned binding never holds a null
 * field. Four fields use the module's own list view classes and one uses StateTextView from
 * another library. The views with those ids must therefore be of those types or subclasses, or
 * bind fails on assignment.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.custom.CollectListView;
import im.zego.ktv.chorus.custom.SingedListView;
import im.zego.ktv.chorus.custom.SongListView;
import im.zego.ktv.chorus.custom.WaitListView;

public final class ChorusDialogSongBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cl_ktv_order. It is separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout clKtvOrder;

  @NonNull
  public final CollectListView collectListView;

  @NonNull
  public final LinearLayout llSubTab;

  @NonNull
  public final TextView orderedList;

  @NonNull
  public final SingedListView singedListView;

  @NonNull
  public final SongListView songListView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvRecom;

  /**
   * StateTextView rather than a plain TextView, so the view carrying tv_search must be that class
   * or a subclass.
   */
  @NonNull
  public final StateTextView tvSearch;

  @NonNull
  public final TextView tvSinged;

  @NonNull
  public final TextView tvSongList;

  @NonNull
  public final View vOrderedList;

  @NonNull
  public final View vSongList;

  /**
   * The adjust-volume dialog binding also looks up v_top_line, but each binding searches only
   * inside its own tree, so the two never resolve to the same view unless one tree contains the
   * other.
   */
  @NonNull
  public final View vTopLine;

  @NonNull
  public final View vWaitList;

  @NonNull
  public final TextView waitList;

  @NonNull
  public final WaitListView waitListView;

  /**
   * Private so that bind is the only way in; all seventeen arguments have already passed its null
   * checks.
   */
  private ChorusDialogSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKtvOrder, @NonNull CollectListView collectListView,
      @NonNull LinearLayout llSubTab, @NonNull TextView orderedList,
      @NonNull SingedListView singedListView, @NonNull SongListView songListView,
      @NonNull TextView tvCollect, @NonNull TextView tvRecom, @NonNull StateTextView tvSearch,
      @NonNull TextView tvSinged, @NonNull TextView tvSongList, @NonNull View vOrderedList,
      @NonNull View vSongList, @NonNull View vTopLine, @NonNull View vWaitList,
      @NonNull TextView waitList, @NonNull WaitListView waitListView) {
    this.rootView = rootView;
    this.clKtvOrder = clKtvOrder;
    this.collectListView = collectListView;
    this.llSubTab = llSubTab;
    this.orderedList = orderedList;
    this.singedListView = singedListView;
    this.songListView = songListView;
    this.tvCollect = tvCollect;
    this.tvRecom = tvRecom;
    this.tvSearch = tvSearch;
    this.tvSinged = tvSinged;
    this.tvSongList = tvSongList;
    this.vOrderedList = vOrderedList;
    this.vSongList = vSongList;
    this.vTopLine = vTopLine;
    this.vWaitList = vWaitList;
    this.waitList = waitList;
    this.waitListView = waitListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusDialogSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root tag are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusDialogSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the new root instead of parent, while
    // still using parent to build the root's layout params.
    View root = inflater.inflate(R.layout.chorus_dialog_song, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and whose descendants carry all seventeen
   * ids; the first id not found ends the search.
   */
  @NonNull
  public static ChorusDialogSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its id.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a tree containing every
    // id except tv_search and wait_list fails at tv_search, the ninth lookup, and never checks
    // wait_list.
    missingId: {
      id = R.id.cl_ktv_order;
      ConstraintLayout clKtvOrder = ViewBindings.findChildViewById(rootView, id);
      if (clKtvOrder == null) {
        break missingId;
      }

      id = R.id.collect_list_view;
      CollectListView collectListView = ViewBindings.findChildViewById(rootView, id);
      if (collectListView == null) {
        break missingId;
      }

      id = R.id.ll_sub_tab;
      LinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
      if (llSubTab == null) {
        break missingId;
      }

      id = R.id.ordered_list;
      TextView orderedList = ViewBindings.findChildViewById(rootView, id);
      if (orderedList == null) {
        break missingId;
      }

      id = R.id.singed_list_view;
      SingedListView singedListView = ViewBindings.findChildViewById(rootView, id);
      if (singedListView == null) {
        break missingId;
      }

      id = R.id.song_list_view;
      SongListView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_recom;
      TextView tvRecom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecom == null) {
        break missingId;
      }

      id = R.id.tv_search;
      StateTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_singed;
      TextView tvSinged = ViewBindings.findChildViewById(rootView, id);
      if (tvSinged == null) {
        break missingId;
      }

      id = R.id.tv_song_list;
      TextView tvSongList = ViewBindings.findChildViewById(rootView, id);
      if (tvSongList == null) {
        break missingId;
      }

      id = R.id.v_ordered_list;
      View vOrderedList = ViewBindings.findChildViewById(rootView, id);
      if (vOrderedList == null) {
        break missingId;
      }

      id = R.id.v_song_list;
      View vSongList = ViewBindings.findChildViewById(rootView, id);
      if (vSongList == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.v_wait_list;
      View vWaitList = ViewBindings.findChildViewById(rootView, id);
      if (vWaitList == null) {
        break missingId;
      }

      id = R.id.wait_list;
      TextView waitList = ViewBindings.findChildViewById(rootView, id);
      if (waitList == null) {
        break missingId;
      }

      id = R.id.wait_list_view;
      WaitListView waitListView = ViewBindings.findChildViewById(rootView, id);
      if (waitListView == null) {
        break missingId;
      }

      // All lookups succeeded. The cast still throws ClassCastException if the root is some other
      // ViewGroup.
      return new ChorusDialogSongBinding((ConstraintLayout) rootView, clKtvOrder, collectListView,
          llSubTab, orderedList, singedListView, songListView, tvCollect, tvRecom, tvSearch,
          tvSinged, tvSongList, vOrderedList, vSongList, vTopLine, vWaitList, waitList,
          waitListView);
    }
    // Only a break reaches this point. getResourceName gives the readable name of the id held at
    // the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
