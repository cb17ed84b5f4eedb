/*
 * Runs one app-wide countdown and sends each step to registered observers. startCountDown sets
 * remainingTime and schedules tickRunnable. tickRunnable lowers the count and reschedules itself
 * every second until it reaches zero, then posts CountDownFinishedEvent and notifies stops.
 * Per-observer flags let late joiners still get onStart, and let the natural finish skip observers
 * already flagged as stopped.
 */
package dranolor.room2

import android.os.Handler
import android.os.Looper
import app.base2.EventBus
import event.CountDownFinishedEvent

object CountDownManager {

    /**
     * Bound to the main looper, so tickRunnable, its observer callbacks and the finish event all
     * run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var remainingTime: Long = 0 // 初始化为 0
    private var observers: ArrayList<ObserverEntry>? = ArrayList()

    interface CountDownObserver {
        fun onStart(remainingTime: Long)
        fun onTick(remainingTime: Long)
        fun onStop()
    }

    /**
     * hasStartCountDownInvoke lets an observer added mid-countdown receive onStart on the next
     * tick. hasStopCountDownInvoke keeps the natural finish from calling onStop where it was
     * already delivered.
     */
    class ObserverEntry(
        var observer: CountDownObserver,
        var hasStartCountDownInvoke: Boolean = false,
        var hasStopCountDownInvoke: Boolean = false
    )

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Example: startCountDown(3) gives onTick(2) at once, then onTick(1) and onTick(0) a
            // second apart, then the finish branch.
            remainingTime--
            observers?.forEach {
                if (!it.hasStartCountDownInvoke) {
                    it.observer.onStart(remainingTime)
                    it.hasStartCountDownInvoke = true
                }
                it.observer.onTick(remainingTime)
            }
            // Starting at 0 still runs one tick with onTick(-1), then posts the finish event.
            if (remainingTime > 0) {
                handler.postDelayed(this, 1000)
            } else {
                EventBus.post(CountDownFinishedEvent())
                observers?.forEach {
                    if (!it.hasStopCountDownInvoke) {
                        it.observer.onStop()
                        it.hasStopCountDownInvoke = true
                    }
                }
            }
        }
    }

    fun startCountDown(millisUntilFinished: Long) {
        remainingTime = millisUntilFinished
        observers?.forEach {
            it.observer.onStart(remainingTime)
            it.hasStartCountDownInvoke = true
            it.hasStopCountDownInvoke = false
        }
        // Removing first stops a restart from leaving two chains, which would decrement twice per
        // second.
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    fun stopCountDown() {
        // Zero makes isCountingDown false immediately; the stop flags stay set until the next
        // startCountDown clears them.
        remainingTime = 0
        handler.removeCallbacks(tickRunnable)
        // Unlike the natural finish, every observer gets onStop whatever its flag says, and no
        // CountDownFinishedEvent is posted.
        observers?.forEach {
            it.observer.onStop()
            it.hasStopCountDownInvoke = true
        }
    }

    fun addObserver(observer: CountDownObserver) {
        observers?.add(ObserverEntry(observer))
    }

    fun removeObserver(observer: CountDownObserver) {
        // Matches by equals and removes only the first matching entry.
        val observerToRemove = observers?.find { it.observer == observer }
        observerToRemove?.let { observers?.remove(it) }
    }

    fun isCountingDown(): Boolean {
        return remainingTime > 0
    }
}
