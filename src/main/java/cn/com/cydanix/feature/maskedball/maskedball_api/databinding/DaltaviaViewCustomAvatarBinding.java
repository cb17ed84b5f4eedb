/*
 * Declares the binding type for the custom-avatar layout. It holds one final reference to each of
 * its six child views: the admin label, the avatar container, the guard, avatar and role images,
 * and the SVGA effect view. A subclass finds these views and passes them to the constructor.
 * Callers such as CustomAvatarWithRole then read the fields directly instead of looking views up
 * by id.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public abstract class DaltaviaViewCustomAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView adminIcon;

  @NonNull
  public final RelativeLayout customAvatarLayout;

  @NonNull
  public final ImageView guardIcon;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgRole;

  @NonNull
  public final UiKitSVGAImageView manageSvgIv;

  public DaltaviaViewCustomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adminIcon, RelativeLayout customAvatarLayout, ImageView guardIcon,
      ImageView imgAvatar, ImageView imgRole, UiKitSVGAImageView manageSvgIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminIcon = adminIcon;
    this.customAvatarLayout = customAvatarLayout;
    this.guardIcon = guardIcon;
    this.imgAvatar = imgAvatar;
    this.imgRole = imgRole;
    this.manageSvgIv = manageSvgIv;
  }
}
