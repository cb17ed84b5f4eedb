/*
 * Binds the tt_fragment_ktv_container_v2 layout, whose root is kept as ktvContainer and whose one
 * required child is a KtvPanelView. inflate builds the tree and passes its root to bind, which
 * resolves the panel by id and throws if it is absent.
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

import com.fennevik.ktv.view.KtvPanelView;

import im.zego.goenjoy.R;

public final class TtFragmentKtvContainerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ktvContainer;

  @NonNull
  public final KtvPanelView ktvPanelView;

  private TtFragmentKtvContainerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ktvContainer, @NonNull KtvPanelView ktvPanelView) {
    this.rootView = rootView;
    this.ktvContainer = ktvContainer;
    this.ktvPanelView = ktvPanelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtFragmentKtvContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtFragmentKtvContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams only; attaching is done below so that bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.tt_fragment_ktv_container_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtFragmentKtvContainerV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The one lookup below assigns id before its check, so id is set whenever the break reaches
    // the throw.
    missingId: {
      // The container is the root itself, so it is taken without a lookup and cannot be missing.
      ConstraintLayout ktvContainer = (ConstraintLayout) rootView;

      id = R.id.ktv_panel_view;
      // The cast throws ClassCastException if the view with this id is not a KtvPanelView.
      KtvPanelView ktvPanelView = (KtvPanelView) ViewBindings.findChildViewById(rootView, id);
      if (ktvPanelView == null) {
        break missingId;
      }

      return new TtFragmentKtvContainerV2Binding((ConstraintLayout) rootView, ktvContainer,
          ktvPanelView);
    }
    // Only ktv_panel_view can be absent, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
