package lorvotra.rx

import IIiii.Ilili_2
import i11i111il.iI1ill1I_2
import iiI1i1l1i.i1lII11_2
import iiI1i1l1i.ii1ill_2
import iiI1i1l1i.l1ilIIi_2

/**
 * 主线程转换
 */
class ObserveOnMainTransformer<T> : l1ilIIi_2<T, T> {
    /**
     * Returns upstream with three operators chained onto it, in this fixed order.
     */
    override fun apply(upstream: i1lII11_2<T>): ii1ill_2<T> {
        return upstream
                .i1l11l1il(Ilili_2.Ilili())
                .i1iIi(Ilili_2.Ilili())
                .Iill1ll(iI1ill1I_2.iI1ill1I())
    }
}
