/*
 * Plays a short decorative flight of an icon from one view to another. A temporary 34x42 dp
 * ImageView is added to rootView, moved along a curved Path from the centre of fromView to just
 * below the centre of toView for one second, and removed by FlyAnimatorListener when the animation
 * ends. Each call creates and removes its own icon, so overlapping calls run independently.
 */
package app.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.util.dpToPx as dp2pxInt
import app.liveroom.ids.DrawableIds

object FlyAnimator {

    // 在指定的 fromView 和 toView 之间执行飞动画
    fun playFlyAnimation(
        fromView: View,
        toView: View,
        context: Context,
        rootView: ViewGroup,
    ) {
        // 获取发射视图（fromView）和接收视图（toView）的位置
        val fromLocation = IntArray(2)
        val toLocation   = IntArray(2)
        fromView.getLocationOnScreen(fromLocation)
        toView.getLocationOnScreen(toLocation)

        // 计算中心点坐标
        val x0 = fromLocation[0].toFloat() + fromView.width / 2 - dp2pxInt(34) / 2 // 起始点
        val y0 = fromLocation[1].toFloat() + fromView.height / 2 - dp2pxInt(42) / 2 // 起始点
        val x2 = toLocation[0].toFloat() + toView.width / 2 - dp2pxInt(34) / 2 // 终点
        // The end point is horizontally centred on toView but 5 dp below its centre instead of
        // centred vertically.
        val y2 = toLocation[1].toFloat() + toView.height / 2 + dp2pxInt(5) // 终点

        // 创建一个临时的飞动图标视图
        val flyingIcon = ImageView(context).apply {
            setImageResource(DrawableIds.fly_icon)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(dp2pxInt(34), dp2pxInt(42))
        }
        // The icon must be attached before the animation starts, because the animator writes to
        // its X and Y.
        rootView.addView(flyingIcon) // 将飞动图标添加到根视图

        // 设置图标的初始位置
        flyingIcon.translationX = x0
        flyingIcon.translationY = y0

        // 创建路径，定义飞动动画的轨迹
        val path = Path()
        path.moveTo(x0, y0) // 起始点
        // 控制点，确保飞动轨迹有曲线效果
        path.quadTo((x0 + x2) / 2, y0 - 100, x2, y2)

        // 使用 ObjectAnimator 创建路径动画
        val animator = ObjectAnimator.ofFloat(flyingIcon, View.X, View.Y, path).apply {
            duration = 1000 // 设定动画时长
            interpolator = AccelerateDecelerateInterpolator()
            addListener(FlyAnimatorListener(rootView, flyingIcon)) // 动画结束后移除图标
        }

        animator.start() // 启动动画
    }


    // 动画监听器，用于在动画结束时移除飞动图标
    class FlyAnimatorListener(
        private val rootView: ViewGroup,
        private val flyingIcon: ImageView
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // onAnimationEnd also runs after a cancel, so the icon is removed in both cases.
            rootView.removeView(flyingIcon) // 动画结束后移除图标
        }
    }
}
