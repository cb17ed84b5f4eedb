/*
 * Declares the data binding base for the edit-notice dialog layout. It holds the five views passed
 * to its constructor and inflates the layout through the data binding library.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

/**
 * Data binding base for the live_mask_dialog_edit_notice layout, exposing the dialog's title, the
 * edit box, the save (title) text, the counter and the confirm text views.
 */
public abstract class LiveMaskDialogEditNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveMaskNoticeTitleTv;

  @NonNull
  public final EditText noticeEdit;

  @NonNull
  public final TextView noticeTitleText;

  @NonNull
  public final TextView noticeCountText;

  @NonNull
  public final TextView noticeConfirmText;

  /**
   * Arguments are assigned in order to the fields of matching names; four are TextViews, so
   * swapping two at the call site would still compile.
   */
  public LiveMaskDialogEditNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView liveMaskNoticeTitleTv, EditText noticeEdit,
      TextView noticeTitleText, TextView noticeCountText, TextView noticeConfirmText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.liveMaskNoticeTitleTv = liveMaskNoticeTitleTv;
    this.noticeEdit = noticeEdit;
    this.noticeTitleText = noticeTitleText;
    this.noticeCountText = noticeCountText;
    this.noticeConfirmText = noticeConfirmText;
  }

  @NonNull
  public static LiveMaskDialogEditNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveMaskDialogEditNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic result is cast to this class here, so a different binding registered for this
    // layout would fail with ClassCastException at this return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_mask_dialog_edit_notice, root, attachToRoot, component);
  }
}
