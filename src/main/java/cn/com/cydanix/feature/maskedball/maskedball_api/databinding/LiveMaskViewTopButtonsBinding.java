/*
 * Binds the views of a RelativeLayout-rooted tree as a ViewBinding, without any rebinding
 * machinery. bind looks up eight required child views by id and builds the binding from them, and
 * it fails with a NullPointerException that names the first id it cannot find. The constructor
 * only stores the views it is given, and getRoot returns the root as a RelativeLayout.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.view.UiKitMarqueeView;

public final class LiveMaskViewTopButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView miniButton;

  @NonNull
  public final LinearLayout musicButton;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final UiKitMarqueeView nameText;

  @NonNull
  public final TextView onlineCountText;

  /**
   * Every argument is non-null by contract; bind only calls this constructor after all eight
   * lookups succeed.
   */
  public LiveMaskViewTopButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exitButton, @NonNull TextView followButton, @NonNull TextView idText,
      @NonNull ImageView miniButton, @NonNull LinearLayout musicButton,
      @NonNull RelativeLayout nameLayout, @NonNull UiKitMarqueeView nameText,
      @NonNull TextView onlineCountText) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.followButton = followButton;
    this.idText = idText;
    this.miniButton = miniButton;
    this.musicButton = musicButton;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.onlineCountText = onlineCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's tree in a fixed order and stops at the first id that is absent.
   */
  @NonNull
  public static LiveMaskViewTopButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. Since id is set before
    // each lookup, it still holds the missing id after a break. For example, if live_mask_music_bt
    // is absent, the first four lookups succeed, the block exits with id set to
    // R.id.live_mask_music_bt, and the last three ids are never searched.
    missingId: {
      id = R.id.live_mask_exit_bt;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.live_mask_follow_bt;
      TextView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.live_mask_id_tv;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.live_mask_mini_bt;
      ImageView miniButton = rootView.findViewById(id);
      if (miniButton == null) {
        break missingId;
      }

      id = R.id.live_mask_music_bt;
      LinearLayout musicButton = rootView.findViewById(id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.live_mask_name_rl;
      RelativeLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.live_mask_name_tv;
      UiKitMarqueeView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.live_mask_online_count_tv;
      TextView onlineCountText = rootView.findViewById(id);
      if (onlineCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. findViewById can
      // also match rootView itself if it carries one of these ids.
      return new LiveMaskViewTopButtonsBinding((RelativeLayout) rootView, exitButton, followButton,
          idText, miniButton, musicButton, nameLayout, nameText, onlineCountText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
