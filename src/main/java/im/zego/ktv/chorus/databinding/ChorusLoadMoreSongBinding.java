/*
 * Binds the chorus_load_more_song layout, which has a ConstraintLayout root and two required
 * children: a name TextView and a KTVLoadMoreTagView. inflate builds the view tree and passes its
 * root to bind. bind reuses that root as clLoadingMore and looks up the two children, throwing a
 * NullPointerException that names the first one it cannot find. The binding keeps only these final
 * view references.
 */
package im.zego.ktv.chorus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.view.KTVLoadMoreTagView;

public final class ChorusLoadMoreSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changing its visibility or layout affects the whole
   * inflated item.
   */
  @NonNull
  public final ConstraintLayout clLoadingMore;

  @NonNull
  public final TextView ktvLoadMoreName;

  @NonNull
  public final KTVLoadMoreTagView ktvLoadMoreTag;

  private ChorusLoadMoreSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingMore, @NonNull TextView ktvLoadMoreName,
      @NonNull KTVLoadMoreTagView ktvLoadMoreTag) {
    this.rootView = rootView;
    this.clLoadingMore = clLoadingMore;
    this.ktvLoadMoreName = ktvLoadMoreName;
    this.ktvLoadMoreTag = ktvLoadMoreTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusLoadMoreSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusLoadMoreSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's root; when attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.chorus_load_more_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusLoadMoreSongBinding bind(@NonNull View rootView) {
    // The root layout doubles as clLoadingMore.
    ConstraintLayout clLoadingMore = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException before a missing child can be reported.
    int id;
    missingId: {
      // Children are searched only below rootView. If ktv_load_more_name is missing, the tag
      // lookup is never tried and the message names ktv_load_more_name.
      id = R.id.ktv_load_more_name;
      TextView ktvLoadMoreName = ViewBindings.findChildViewById(rootView, id);
      if (ktvLoadMoreName == null) {
        break missingId;
      }

      id = R.id.ktv_load_more_tag;
      KTVLoadMoreTagView ktvLoadMoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ktvLoadMoreTag == null) {
        break missingId;
      }

      // rootView and clLoadingMore are passed as two arguments but are one object, so getRoot()
      // and clLoadingMore return the same view.
      return new ChorusLoadMoreSongBinding((ConstraintLayout) rootView, clLoadingMore,
          ktvLoadMoreName, ktvLoadMoreTag);
    }
    // Builds the error text from the full resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
