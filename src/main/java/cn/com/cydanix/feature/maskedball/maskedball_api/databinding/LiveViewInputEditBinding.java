/*
 * Exposes the live_view_input_edit layout as a ViewDataBinding: a root LinearLayout, an
 * emoji-capable edit text, an emoji ImageView, a send Button, an emoji hint view, and a
 * LinearLayout. Five of these views can also be reached under id-derived names, assigned from the
 * same arguments as the short names. The static inflate methods go through inflateInternal with
 * that layout, and the short form uses the default binding component.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiHintView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconEditText;

public abstract class LiveViewInputEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final UiKitEmojiconEditText editText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final UiKitEmojiHintView emojiHintView;

  @NonNull
  public final Button sendButton;

  /** The view of id live_input_edit_et (its id-derived name). */
  @NonNull
  public final UiKitEmojiconEditText liveInputEditEt;
  /** The view of id live_input_emoji_bt (its id-derived name). */
  @NonNull
  public final ImageView liveInputEmojiBt;
  /** The view of id live_input_emoji_choose_ll (its id-derived name). */
  @NonNull
  public final LinearLayout liveInputEmojiChooseLl;
  /** The view of id live_input_emoji_hint_sv (its id-derived name). */
  @NonNull
  public final UiKitEmojiHintView liveInputEmojiHintSv;
  /** The view of id live_input_send_bt (its id-derived name). */
  @NonNull
  public final Button liveInputSendBt;

  /**
   * Arguments arrive in the subclass's cast order: slot 0, then slots 3, 2, 4, 6, 1 and 5. A type
   * mismatch in the layout makes that cast fail during construction.
   */
  public LiveViewInputEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout liveMaskBottomInputFirstRl, UiKitEmojiconEditText liveInputEditEt,
      LinearLayout liveInputEditLl, ImageView liveInputEmojiBt, LinearLayout liveInputEmojiChooseLl,
      UiKitEmojiHintView liveInputEmojiHintSv, Button liveInputSendBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = liveMaskBottomInputFirstRl;
    this.editText = liveInputEditEt;
    this.emojiButton = liveInputEmojiBt;
    this.editLayout = liveInputEmojiChooseLl;
    this.emojiHintView = liveInputEmojiHintSv;
    this.sendButton = liveInputSendBt;
    // The aliases hold the same objects as the short fields, so either name reaches one view.
    this.liveInputEditEt = liveInputEditEt;
    this.liveInputEmojiBt = liveInputEmojiBt;
    this.liveInputEmojiChooseLl = liveInputEmojiChooseLl;
    this.liveInputEmojiHintSv = liveInputEmojiHintSv;
    this.liveInputSendBt = liveInputSendBt;
  }

  /**
   * The inflated tree joins root only when attachToRoot is true.
   */
  @NonNull
  public static LiveViewInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveViewInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_view_input_edit and returns the library's binding for
    // it.
    return inflateInternal(inflater, R.layout.live_view_input_edit, root, attachToRoot, component);
  }
}
