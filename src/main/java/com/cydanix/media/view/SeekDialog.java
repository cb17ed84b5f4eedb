/*
 * Shows a seek label in a small dialog window centred over a given view. initView finds the text
 * view in the layout named by getLayoutId. showSeekDialog sizes the window to 120x60 dp, places it
 * on the view's centre lifted by 25 dp, sets the text and shows the dialog if it is hidden.
 */
package com.cydanix.media.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydanix.media.IdResourceIds;
import com.cydanix.media.LayoutResourceIds;
import com.cydanix.media.base.BaseDialog;

import app.ui.density.DensityUtils;

public class SeekDialog extends BaseDialog {
  private TextView progressText;

  public SeekDialog(@NonNull Context context) {
    super(context);
  }

  public SeekDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public int getLayoutId() {
    return LayoutResourceIds.mainLayout;
  }

  @Override
  public void initView(View view) {
    this.progressText = view.findViewById(IdResourceIds.contentId);
  }

  public void showSeekDialog(String text, View layout) {
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // START|TOP gravity measures x and y from the top-left corner, which the centring arithmetic
    // below relies on.
    layoutParams.gravity = Gravity.START | Gravity.TOP;

    layoutParams.width = Math.round(DensityUtils.dpToPx(getContext(), 120));
    layoutParams.height = Math.round(DensityUtils.dpToPx(getContext(), 60));
    int layoutWidth = layout.getWidth();
    int layoutHeight = layout.getHeight();
    int distance = Math.round(DensityUtils.dpToPx(getContext(), 25));
    int[] location = getViewLocation(layout);
    // With the view at x=100, 1000 px wide, and a 240 px window (120 dp at density 2), x = 100 +
    // 500 - 120 = 480.
    layoutParams.x = location[0] + layoutWidth / 2 - layoutParams.width / 2;
    // With the view at y=50, 600 px tall, a 120 px window and a 50 px lift, y = 50 + 300 - 60 - 50
    // = 240.
    layoutParams.y = location[1] + layoutHeight / 2 - layoutParams.height / 2 - distance;

    getWindow().setAttributes(layoutParams);
    progressText.setText(text);

    // Calls made while the dialog is visible only reposition it and replace the text.
    if (!isShowing()) {
      show();
    }
  }
}
