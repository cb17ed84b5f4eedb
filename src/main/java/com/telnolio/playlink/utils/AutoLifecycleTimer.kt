/*
 * Measures elapsed time while its lifecycle owner is resumed and calls onTick with the running
 * total every intervalMillis. The init block registers the timer as an observer, so onResume
 * starts a tick loop on the owner's lifecycleScope, and onPause cancels that loop and adds the
 * finished span to accumulatedTime. Elapsed time is always accumulatedTime plus the span since
 * startTime while a job runs. stop() ends the timer for good: it banks the last span, sets
 * finished, and unregisters the observer.
 */
package com.telnolio.playlink.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 自动绑定 LifecycleOwner（如 Activity）
 * 根据生命周期自动暂停/恢复/销毁
 */
class AutoLifecycleTimer @JvmOverloads constructor(
    private val owner: LifecycleOwner,
    private val intervalMillis: Long = 1000L,
    private val onTick: ((Long) -> Unit)? = null
) : DefaultLifecycleObserver {

    private var job: Job? = null
    private var startTime: Long = 0L
    private var accumulatedTime = 0L
    private var finished = false

    init {
        owner.lifecycle.addObserver(this)
    }

    // --- 控制方法 ---
    fun start() {
        // Calling this while a loop runs, or after stop(), does nothing, so a manual start and the
        // onResume start never launch two loops.
        if (job == null && !finished) {
            startTime = System.currentTimeMillis()
            job = owner.lifecycleScope.launch {
                while (isActive) {
                    // For example, with 3000 ms banked before a pause and 500 ms since resuming,
                    // onTick receives 3500.
                    val elapsedTime = System.currentTimeMillis() - startTime + accumulatedTime
                    // An exception from onTick is printed and the loop keeps ticking.
                    try {
                        onTick?.invoke(elapsedTime)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    delay(intervalMillis)
                }
            }
        }
    }

    fun stop() {
        // Banks the running span only while a run is active, so a span already banked by onPause or
        // an earlier stop is not added again.
        if (job != null) accumulatedTime += System.currentTimeMillis() - startTime
        job?.cancel()
        job = null
        // Once finished is set, start and the lifecycle callbacks do nothing.
        finished = true
        owner.lifecycle.removeObserver(this)
    }

    fun isRunning(): Boolean = job != null

    fun getElapsedTime(): Long {
        return accumulatedTime + if (job != null) System.currentTimeMillis() - startTime else 0L
    }

    // --- 生命周期回调 ---
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        if (!finished) start()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!finished) {
            job?.cancel()
            job = null
            // The job is cancelled before the span is banked, so no tick reports time from this
            // span after the pause.
            accumulatedTime += System.currentTimeMillis() - startTime
        }
    }

    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
