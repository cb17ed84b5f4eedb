/*
 * A double-click-guarded handler that seeks the player to 5000 before time, but only when that
 * point lies ahead of the current progress.
 */
package com.fennevik.ktv

import android.view.View

import com.daltavia.core.common.listeners.NoDoubleClickListener

import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager

internal class SeekBackClickListener(private val time: Int, private val fragment: KtvFragmentV2) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val newSeek = time * 1L - 5_000
        // For example, time 20000 targets 15000: the player seeks at progress 10000 and nothing
        // happens at progress 16000.
        if (newSeek > ZGKTVPlayerManager.getInstance().currentProgress) {
            ZGKTVPlayerManager.getInstance().seekTo(newSeek)
            fragment.binding?.ktvPanelView?.getPreludeTimeView()?.hideCountDown()
        }
    }
}
