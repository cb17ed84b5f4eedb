/*
 * Gathers the views of the music play-list layout into one object of typed, final fields, so
 * callers reach them without repeated lookups. inflate builds the layout from
 * ResourceIds2.musicPlayListLayout and passes its root to bind. bind looks up twenty-two child
 * views by ids from DranoLorApiConstants in a fixed order. It then either hands all of them to the
 * constructor or throws, naming the first id it could not find. Nothing changes after
 * construction, so a binding stays tied to the one view tree it was made from.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds one reference per required view. bind calls the constructor only after every lookup
 * returns non-null, so an instance from bind never has a null field.
 */
public final class FragmentMusicPlayListBinding implements ViewBinding {
  /**
   * The layout root itself, not a child. bind casts the given view to ConstraintLayout, so a
   * layout whose root has another type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Looked up by playListBackButtonId, not by the backButtonId that the tab screen binding uses,
   * so the two back buttons are separate ids.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Looked up by playListStateLayoutId; the tab and search bindings each use their own state
   * layout id.
   */
  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView playlistView;

  /**
   * One of two SeekBars in this binding; they differ only by id, progressBarId here and
   * volumeBarId for volumeBar.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final StateTextView artistText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView lyricText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final SeekBar volumeBar;

  public FragmentMusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView backButton,
      @NonNull ImageView playButton, @NonNull ImageView nextButton, @NonNull ImageView moreButton,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout listLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull StateConstraintLayout contentLayout,
      @NonNull RecyclerView playlistView, @NonNull SeekBar progressBar,
      @NonNull StateTextView titleText, @NonNull StateTextView artistText,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull TextView modeText, @NonNull TextView countText, @NonNull TextView emptyText,
      @NonNull TextView nameText, @NonNull TextView lyricText, @NonNull TextView durationText,
      @NonNull SeekBar volumeBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.backButton = backButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.moreButton = moreButton;
    this.titleLayout = titleLayout;
    this.listLayout = listLayout;
    this.stateLayout = stateLayout;
    this.contentLayout = contentLayout;
    this.playlistView = playlistView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.artistText = artistText;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.modeText = modeText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.nameText = nameText;
    this.lyricText = lyricText;
    this.durationText = durationText;
    this.volumeBar = volumeBar;
  }

  /**
   * Returns the same view that inflate produced or that was handed to bind, typed as
   * ConstraintLayout instead of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params unless attachToParent is true. In that case parent is
   * dereferenced, so it must then be non-null.
   */
  @NonNull
  public static FragmentMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the ConstraintLayout it expects while parent still supplies layout params.
    View root = inflater.inflate(ResourceIds2.musicPlayListLayout, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation gives the same tree as inflating attached, but keeps root
      // as the view passed on.
      parent.addView(root);
    }
    // bind runs after the add, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate. The lookups run in field order and stop
   * at the first miss.
   */
  @NonNull
  public static FragmentMusicPlayListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so when a break fires, id holds the id of the view that
    // was just not found.
    missingId: {
      // First lookup: if bottomLayout is absent, the error names bottomLayoutId even when later
      // views are missing too.
      id = DranoLorApiConstants.bottomLayoutId;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playListBackButtonId;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playButtonId;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nextButtonId;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.moreButtonId;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleLayoutId;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.listLayoutId;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playListStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayoutId;
      StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playlistViewId;
      RecyclerView playlistView = ViewBindings.findChildViewById(rootView, id);
      if (playlistView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progressBarId;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      StateTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.artistTextId;
      StateTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.currentTimeTextId;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.totalTimeTextId;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.modeTextId;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.emptyTextId;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.lyricTextId;
      TextView lyricText = ViewBindings.findChildViewById(rootView, id);
      if (lyricText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.durationTextId;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.volumeBarId;
      SeekBar volumeBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeBar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast comes last, so a root
      // that is not a ConstraintLayout still passes every lookup and then fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentMusicPlayListBinding((ConstraintLayout) rootView, bottomLayout, backButton,
          playButton, nextButton, moreButton, titleLayout, listLayout, stateLayout, contentLayout,
          playlistView, progressBar, titleText, artistText, currentTimeText, totalTimeText,
          modeText, countText, emptyText, nameText, lyricText, durationText, volumeBar);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:type/entry; for example, if only volumeBar is absent, twenty-one lookups succeed and
    // the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and callers learn of a
    // layout mismatch at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
