/*
 * Subscribes to and disposes the upstream on the IO scheduler, then delivers every emission on the
 * Android main thread; use it through compose so that only the downstream work touches the UI.
 */
package lorvotra.rx

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * 主线程转换
 */
class ObserveOnMainTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
