/*
 * Collects the invitation banner's root frame and its seven views, so the dialog can fill in the
 * background, texts, animation view, avatar list and two buttons without lookups of its own.
 * Creation runs inflate, which inflates the layout unattached, attaches it only on request, then
 * calls bind. bind resolves every view by id in declaration order and either returns a complete
 * binding or throws, naming the first view absent.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * The masked-ball room's invitation banner (TopMaskInviteDialogFragment): the room's title, tag and head count, its live mark, members' avatars, the go-and-see and close buttons.
 */
public final class LiveMaskInviteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView liveInfoText;

  /**
   * Typed as the ui kit's SVGA view, so the layout must declare that class at this id; a plain
   * ImageView there fails the cast in bind.
   */
  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final RecyclerView recyclerAvatar;

  @NonNull
  public final TextView buttonToSee;

  @NonNull
  public final ImageView imageClose;

  private LiveMaskInviteDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBg, @NonNull TextView titleText, @NonNull TextView liveInfoText, @NonNull UiKitSVGAImageView svgaView, @NonNull RecyclerView recyclerAvatar, @NonNull TextView buttonToSee, @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.titleText = titleText;
    this.liveInfoText = liveInfoText;
    this.svgaView = svgaView;
    this.recyclerAvatar = recyclerAvatar;
    this.buttonToSee = buttonToSee;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMaskInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMaskInviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, because attaching would make inflate return the parent instead of this
    // root.
    View root = inflater.inflate(R.layout.live_mask_invite_dialog, parent, false);
    if (attachToParent) {
      // A caller asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMaskInviteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in order. After a null result the break skips the constructor, and id still
    // holds that view's id for the message.
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.liveInfoText;
      TextView liveInfoText = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoText == null) {
        break missingId;
      }

      id = R.id.svgaView;
      UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.recyclerAvatar;
      RecyclerView recyclerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAvatar == null) {
        break missingId;
      }

      id = R.id.buttonToSee;
      TextView buttonToSee = ViewBindings.findChildViewById(rootView, id);
      if (buttonToSee == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a FrameLayout or the cast
      // throws.
      return new LiveMaskInviteDialogBinding((FrameLayout) rootView, imageBg, titleText, liveInfoText, svgaView, recyclerAvatar, buttonToSee, imageClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout whose close image is missing gets through six lookups and throws with
    // imageClose's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
