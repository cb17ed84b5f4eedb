package lorvotra.rx

import io.reactivex.schedulers.Schedulers as Ilili_2
import io.reactivex.android.schedulers.AndroidSchedulers as iI1ill1I_2
import io.reactivex.Observable as i1lII11_2
import io.reactivex.ObservableSource as ii1ill_2
import io.reactivex.ObservableTransformer as l1ilIIi_2

/**
 * 主线程转换
 */
class ObserveOnMainTransformer<T> : l1ilIIi_2<T, T> {
    /**
     * Returns upstream with three operators chained onto it, in this fixed order.
     */
    override fun apply(upstream: i1lII11_2<T>): ii1ill_2<T> {
        return upstream
                .subscribeOn(Ilili_2.io())
                .unsubscribeOn(Ilili_2.io())
                .observeOn(iI1ill1I_2.mainThread())
    }
}
