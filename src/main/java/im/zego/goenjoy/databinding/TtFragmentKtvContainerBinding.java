/*
 * Binds the KTV container layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which casts that root and looks up the music player menu among its children. A missing
 * menu ends in a NullPointerException naming the absent id, so callers get either a complete
 * binding or an exception.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.zego.ktv.chorus.custom.MusicPlayerMenu;

import im.zego.goenjoy.R;

/**
 * Binds R.layout.tt_fragment_ktv_container. ktvContainer is the root view itself, so only the
 * panel view is a child lookup.
 */
public final class TtFragmentKtvContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ktvContainer;

  @NonNull
  public final MusicPlayerMenu musicPlayerMenu;

  private TtFragmentKtvContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ktvContainer, @NonNull MusicPlayerMenu musicPlayerMenu) {
    this.rootView = rootView;
    this.ktvContainer = ktvContainer;
    this.musicPlayerMenu = musicPlayerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtFragmentKtvContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtFragmentKtvContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout params, and inflate then returns the
    // layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.tt_fragment_ktv_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtFragmentKtvContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      ConstraintLayout ktvContainer = (ConstraintLayout) rootView;

      id = R.id.music_player_menu;
      MusicPlayerMenu musicPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMenu == null) {
        break missingId;
      }

      return new TtFragmentKtvContainerBinding((ConstraintLayout) rootView, ktvContainer,
          musicPlayerMenu);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
