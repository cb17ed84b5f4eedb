/*
 * Callback that receives a rotation angle in degrees and the pivot point to rotate about, as
 * reported by RotationGestureDetector.
 */
package com.daltavia.business.moment.view.scaleview;

public interface RotateListener {

    void onRotate(float rotateAngle, float px, float py);

}
