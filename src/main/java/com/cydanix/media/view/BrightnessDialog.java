/*
 * Shows a brightness level in a small dialog window placed over a given view. initView finds the
 * progress bar in the layout named by getLayoutId. showBrightnewssDialog sizes the window to
 * 200x100 dp and centres it on the target view, lifted by 25 dp. It then sets the progress value
 * and shows the dialog if it is not visible yet.
 */
package com.cydanix.media.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cydanix.media.IdResourceIds;
import com.cydanix.media.LayoutResourceIds;
import com.cydanix.media.base.BaseDialog;

import app.ui.density.DensityUtils;

public class BrightnessDialog extends BaseDialog {
  private ProgressBar brightnessProgressBar;

  public BrightnessDialog(@NonNull Context context) {
    super(context);
  }

  public BrightnessDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public int getLayoutId() {
    return LayoutResourceIds.listLayout;
  }

  @Override
  public void initView(View view) {
    this.brightnessProgressBar = view.findViewById(IdResourceIds.iconId);
  }

  public void showBrightnewssDialog(int brightnewss, View layout) {
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // START|TOP gravity makes x and y offsets from the top-left corner instead of from the centre.
    layoutParams.gravity = Gravity.START | Gravity.TOP;

    layoutParams.width = Math.round(DensityUtils.dpToPx(getContext(), 200));
    layoutParams.height = Math.round(DensityUtils.dpToPx(getContext(), 100));
    int layoutWidth = layout.getWidth();
    int layoutHeight = layout.getHeight();
    int distance = Math.round(DensityUtils.dpToPx(getContext(), 25));
    int[] location = getViewLocation(layout);
    // Centres the window horizontally: with the view at x=100, 1000 px wide, and a 400 px window
    // (200 dp at density 2), x = 100 + 500 - 200 = 400.
    layoutParams.x = location[0] + layoutWidth / 2 - layoutParams.width / 2;
    // Centres vertically and then lifts by distance: with the view at y=50, 600 px tall, a 200 px
    // window and a 50 px lift, y = 50 + 300 - 100 - 50 = 200.
    layoutParams.y = location[1] + layoutHeight / 2 - layoutParams.height / 2 - distance;

    getWindow().setAttributes(layoutParams);
    brightnessProgressBar.setProgress(brightnewss);

    // While the dialog is visible, repeated calls only move the window and update the progress.
    if (!isShowing()) {
      show();
    }
  }
}
