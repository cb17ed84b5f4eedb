package scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lorvotra.rx.ObserveOnMainTransformer

/**
 * The RxJava schedulers the API calls use: work on io, results on the main thread.
 */
object SchedulerSet {
    /** Subscribes on io and observes on the main thread. */
    @JvmStatic
    fun <T> ioMain(): ObserveOnMainTransformer<T> = ObserveOnMainTransformer()

    @JvmStatic
    fun ioScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
