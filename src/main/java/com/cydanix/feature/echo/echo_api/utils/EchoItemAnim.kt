/*
 * Item animator for RecyclerView that skips remove and change animations, reporting them finished
 * at once, and slides newly added rows up from below the list over two seconds. Added rows whose
 * bottom reaches or passes the parent's bottom edge get DefaultItemAnimator's own add animation
 * instead.
 */
package com.cydanix.feature.echo.echo_api.utils

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.log4.Logger2

class EchoItemAnim : DefaultItemAnimator() {
    private val tag = "EchoItemAnim"
    /**
     * Runs no removal animation: the remove is reported as started and at once as finished, so
     * RecyclerView takes the removed view off.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        Logger2.d(tag, "animateRemove :: ${holder?.adapterPosition}")
        dispatchRemoveStarting(holder)
        dispatchRemoveFinished(holder)

        return false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        Logger2.d(tag, "animateAdd :: ${holder?.adapterPosition},top:${holder?.itemView?.top}")
        val itemView = holder?.itemView
        val parent = itemView?.parent as? ViewGroup
        // With a null holder or parent, both sides fall to zero, so those cases also take the
        // default path.
        if ((itemView?.bottom ?: 0) >= (parent?.height ?: 0)) {
            Logger2.d(tag, "animateAdd :: 不在屏幕内，不做动画")
            return super.animateAdd(holder)
        }
        if (parent != null && itemView != null) {
            Logger2.d(
                tag,
                "viewTreeObserver :: position:${holder?.adapterPosition},parent height:${parent.height},target height:${itemView.height},top:${itemView.top}"
            )

            // The start offset works out to parent height minus row height. For a 1000 px parent
            // and a row from 200 to 300, fromY is 700 and _fromY is 900, so the row starts at
            // 1100, just below the parent, and ends at its laid-out place. toY is only logged.
            val fromY: Int = parent.height - itemView.bottom
            val toY: Int = itemView.top
            val _fromY = fromY + itemView.top
            Logger2.d(
                tag,
                "viewTreeObserver :: position:${holder?.adapterPosition},fromY:$_fromY,toY:$toY"
            )
            val animation = TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                _fromY.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0f
            )
            animation.duration = 2000L
            itemView.setAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    itemView.clearAnimation()
                    Logger2.d(tag, "onAnimationEnd :: 清除动画")
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
            animation.start()
            dispatchAddStarting(holder)
            Logger2.d(tag, "animateAdd :: ${holder?.adapterPosition} 进行动画")
        }
        // Returning false tells RecyclerView nothing is pending for runPendingAnimations; the
        // slide already runs on the view itself.
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        Logger2.d(tag, "animateChange :: ")
        // Neither branch animates. Both holders are marked finished at once, and the old one is
        // flagged as the old item.
        if (oldHolder == newHolder) {
            // Don't know how to run change animations when the same view holder is re-used.
            dispatchChangeFinished(oldHolder, true)
        } else {
            dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

}
