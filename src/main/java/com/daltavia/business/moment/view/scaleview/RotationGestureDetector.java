/*
 * Turns two-finger movement into rotation steps. On each move it takes the slope of the line
 * between the first two pointers, converts it to an angle and reports the change from the previous
 * slope to the listener. The midpoint of the two pointers is passed as the pivot. Pointer down and
 * up events reset the stored slope, so the next step is measured against the current finger pair.
 */
package com.daltavia.business.moment.view.scaleview;

import android.view.MotionEvent;

/**
 *
 * Description : 旋转手势
 */
public class RotationGestureDetector {

    public float firstX, firstY, secondX, secondY;
    public float currentAngle;
    public float lastAngle;

    public RotateListener listener;

    public RotationGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public final float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        // A vertical line divides by zero and gives an infinite slope, which atan turns into 90
        // degrees.
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentAngle = computeSlope(event);
                    double rotateAngle = Math.toDegrees(Math.atan(currentAngle)) - Math.toDegrees(Math.atan(lastAngle));
                    // Each atan value lies between -90 and 90, so the difference lies between -180
                    // and 180. Crossing the vertical, for example from 89 to -89 degrees, gives
                    // -178, and that step is not reported.
                    if (Math.abs(rotateAngle) <= 120) {
                        listener.onRotate((float) rotateAngle, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    lastAngle = currentAngle;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastAngle = computeSlope(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && event.getActionIndex() <= 1) {
                    // When pointer 0 or 1 lifts while three are down, the remaining pair is the
                    // other of those two plus pointer 2.
                    int first = event.getActionIndex() == 0 ? 1 : 0;
                    lastAngle = (event.getY(2) - event.getY(first)) / (event.getX(2) - event.getX(first));
                }
                break;
        }
    }


}
