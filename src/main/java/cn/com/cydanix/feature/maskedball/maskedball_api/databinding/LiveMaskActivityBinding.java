/*
 * Binds the live mask activity layout with plain view binding. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and fails on the first one that
 * is absent. The views it finds go into the constructor, which keeps sixteen of its twenty-four
 * arguments as public fields. The top buttons area is wrapped in its own nested binding, and the
 * root view serves as both rootView and rootLayout.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveGroupMusicView;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveInputEditView;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskBottomButtonsView;
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskPublishView;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class LiveMaskActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Holds the same object as rootView, because bind passes the root cast to RelativeLayout for
   * both arguments.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final StateTextView buttonNotice;

  @NonNull
  public final LiveMaskBottomButtonsView bottomButtons;

  @NonNull
  public final RelativeLayout bottomButtonsLayout;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final View goneInputView;

  @NonNull
  public final LiveInputEditView inputView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final FrameLayout micFrame;

  @NonNull
  public final LiveGroupMusicView musicView;

  @NonNull
  public final TextView musicTitleText;

  @NonNull
  public final LiveMaskPublishView publishView;

  /**
   * Nested binding built from the view found under live_mask_top_buttons_rl, stored in place of
   * that view.
   */
  @NonNull
  public final LiveMaskViewTopButtonsBinding topButtonsBinding;

  @NonNull
  public final LinearLayout verticalLayout;

  /**
   * Argument order must match the call at the end of bind. Several neighbours share a type, such
   * as the three FrameLayout arguments after buttonNotice, so a swap would still compile.
   */
  public LiveMaskActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull StateTextView buttonNotice, @NonNull FrameLayout giftEffectContainer,
      @NonNull FrameLayout giftPanelContainer, @NonNull FrameLayout liveMaskAvatarSettingFl,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout rootLayout,
      @NonNull LiveMaskBottomButtonsView bottomButtons,
      @NonNull RelativeLayout bottomButtonsLayout, @NonNull SVGAImageView buyGuide,
      @NonNull FrameLayout chatContainer, @NonNull RelativeLayout chatLayout,
      @NonNull TextView errorView, @NonNull View goneInputView, @NonNull ImageView liveMaskH5Iv,
      @NonNull LiveInputEditView inputView, @NonNull UiKitLoadingView loadingView,
      @NonNull FrameLayout micFrame, @NonNull LiveGroupMusicView musicView,
      @NonNull TextView musicTitleText, @NonNull LinearLayout publishLayoutLl,
      @NonNull LiveMaskPublishView publishView,
      @NonNull LiveMaskViewTopButtonsBinding topButtonsBinding,
      @NonNull LinearLayout verticalLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.rootLayout = rootLayout;
    this.buttonNotice = buttonNotice;
    this.bottomButtons = bottomButtons;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.errorView = errorView;
    this.goneInputView = goneInputView;
    this.inputView = inputView;
    this.loadingView = loadingView;
    this.micFrame = micFrame;
    this.musicView = musicView;
    this.musicTitleText = musicTitleText;
    this.publishView = publishView;
    this.topButtonsBinding = topButtonsBinding;
    this.verticalLayout = verticalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout parameters. It
    // also returns the inflated root itself, so bind receives the layout's own root view.
    View root = inflater.inflate(R.layout.live_mask_activity, parent, false);
    if (attachToParent) {
      // parent is only used here, so a null parent works when attachToParent is false but throws
      // NullPointerException when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMaskActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of missingId, it still names the
    // view that was not found.
    int id;
    // Every failed lookup breaks to the single error path below this block; the block returns only
    // when all lookups succeed.
    missingId: {
      id = R.id.buttonNotice;
      // findViewById searches the root and all its descendants, so the view may sit at any depth.
      // The declared type only casts the result, so a view of another class fails with
      // ClassCastException instead of the missing-view error.
      StateTextView buttonNotice = rootView.findViewById(id);
      if (buttonNotice == null) {
        break missingId;
      }

      id = R.id.gift_effect_container;
      FrameLayout giftEffectContainer = rootView.findViewById(id);
      if (giftEffectContainer == null) {
        break missingId;
      }

      id = R.id.gift_panel_container;
      FrameLayout giftPanelContainer = rootView.findViewById(id);
      if (giftPanelContainer == null) {
        break missingId;
      }

      id = R.id.live_mask_avatar_setting_fl;
      FrameLayout liveMaskAvatarSettingFl = rootView.findViewById(id);
      if (liveMaskAvatarSettingFl == null) {
        break missingId;
      }

      id = R.id.live_mask_background_iv;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException before the later lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.live_mask_bottom_buttons;
      LiveMaskBottomButtonsView bottomButtons = rootView.findViewById(id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.live_mask_bottom_buttons_layout;
      RelativeLayout bottomButtonsLayout = rootView.findViewById(id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.live_mask_buy_guide;
      SVGAImageView buyGuide = rootView.findViewById(id);
      if (buyGuide == null) {
        break missingId;
      }

      id = R.id.live_mask_chat_fl;
      FrameLayout chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.live_mask_chat_layout;
      RelativeLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.live_mask_error_view;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.live_mask_gone_input_view;
      View goneInputView = rootView.findViewById(id);
      if (goneInputView == null) {
        break missingId;
      }

      id = R.id.live_mask_h5_iv;
      ImageView liveMaskH5Iv = rootView.findViewById(id);
      if (liveMaskH5Iv == null) {
        break missingId;
      }

      id = R.id.live_mask_input_ll;
      LiveInputEditView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.live_mask_loading_rl;
      UiKitLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.live_mask_mic_fl;
      FrameLayout micFrame = rootView.findViewById(id);
      if (micFrame == null) {
        break missingId;
      }

      id = R.id.live_mask_music_cl;
      LiveGroupMusicView musicView = rootView.findViewById(id);
      if (musicView == null) {
        break missingId;
      }

      id = R.id.live_mask_music_title_tv;
      TextView musicTitleText = rootView.findViewById(id);
      if (musicTitleText == null) {
        break missingId;
      }

      id = R.id.live_mask_publish_layout_ll;
      LinearLayout publishLayoutLl = rootView.findViewById(id);
      if (publishLayoutLl == null) {
        break missingId;
      }

      id = R.id.live_mask_publish_ll;
      LiveMaskPublishView publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.live_mask_top_buttons_rl;
      View liveMaskTopButtonsRl = rootView.findViewById(id);
      if (liveMaskTopButtonsRl == null) {
        break missingId;
      }
      // The included area is kept as a nested binding, not a view; anything thrown by this bind
      // call propagates from here rather than through the missing-id path.
      LiveMaskViewTopButtonsBinding topButtonsBinding = LiveMaskViewTopButtonsBinding.bind(liveMaskTopButtonsRl);

      // This lookup runs after the nested bind, so a missing vertical layout is reported only if
      // the top buttons bind returned.
      id = R.id.live_mask_vertical_ll;
      LinearLayout verticalLayout = rootView.findViewById(id);
      if (verticalLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view, so every view field the
      // constructor sets is non-null.
      return new LiveMaskActivityBinding((RelativeLayout) rootView, buttonNotice,
          giftEffectContainer, giftPanelContainer, liveMaskAvatarSettingFl, backgroundImage,
          rootLayout, bottomButtons, bottomButtonsLayout, buyGuide, chatContainer, chatLayout,
          errorView, goneInputView, liveMaskH5Iv, inputView, loadingView, micFrame, musicView,
          musicTitleText, publishLayoutLl, publishView, topButtonsBinding, verticalLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // mic frame is reported under its live_mask_mic_fl name.
    String missingId = rootView.getResources().getResourceName(id);
    // When inflate was called with attachToParent true, this is thrown after the root was already
    // added to the parent, so the parent keeps it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
