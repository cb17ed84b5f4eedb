/*
 * Shows a volume level in a small dialog window centred over a given view. initView finds the
 * progress bar in the layout named by getLayoutId. showVolumeDialog sizes the window to 200x100
 * dp, puts it over the view's centre lifted by 25 dp, sets the progress and shows the dialog if it
 * is hidden.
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

public class VolumeDialog extends BaseDialog {
  protected ProgressBar volumeProgressBar;

  public VolumeDialog(@NonNull Context context) {
    super(context);
  }

  public VolumeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public int getLayoutId() {
    return LayoutResourceIds.dialogLayout;
  }

  @Override
  public void initView(View view) {
    this.volumeProgressBar = view.findViewById(IdResourceIds.containerId);
  }

  public void showVolumeDialog(int volume, View layout) {
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // START|TOP gravity turns x and y into offsets from the top-left corner, as the sums below
    // expect.
    layoutParams.gravity = Gravity.START | Gravity.TOP;

    layoutParams.width = Math.round(DensityUtils.dpToPx(getContext(), 200));
    layoutParams.height = Math.round(DensityUtils.dpToPx(getContext(), 100));
    int layoutWidth = layout.getWidth();
    int layoutHeight = layout.getHeight();
    int distance = Math.round(DensityUtils.dpToPx(getContext(), 25));
    int[] location = getViewLocation(layout);
    // With the view at x=0, 800 px wide, and a 400 px window, x = 0 + 400 - 200 = 200, so the
    // window's centre meets the view's centre.
    layoutParams.x = location[0] + layoutWidth / 2 - layoutParams.width / 2;
    // With the view at y=0, 400 px tall, a 200 px window and a 50 px lift, y = 0 + 200 - 100 - 50
    // = 50.
    layoutParams.y = location[1] + layoutHeight / 2 - layoutParams.height / 2 - distance;

    getWindow().setAttributes(layoutParams);
    volumeProgressBar.setProgress(volume);

    // While visible, further calls only move the window and set the new volume.
    if (!isShowing()) {
      show();
    }
  }
}
