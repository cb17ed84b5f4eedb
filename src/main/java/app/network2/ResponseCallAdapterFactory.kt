package app.network2

import com.obrovan.base.mltechnet.MlResponseBaseBean
import ilii1i.iiI1l1i1l_2
import ilii1i.llII1illiI_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseCallAdapterFactory : llII1illiI_2.iI1ill1I_2() {
    override fun iI1ill1I(returnType: Type, annotations: Array<Annotation>, retrofit: iiI1l1i1l_2): llII1illiI_2<*, *>? {
        // A raw return type has no type argument to convert, so it is rejected.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                    "Check failed.".toString()
            )
        }
        val responseType: Type = llII1illiI_2.iI1ill1I_2.Ilili(0, returnType)
        // Only methods returning ResultHolder get this adapter. Returning null for any other type
        // lets other adapter factories handle them.
        return when (llII1illiI_2.iI1ill1I_2.llII1illiI(returnType)) {
            ResultHolder::class.java -> {
                // The JSON is parsed as MlResponseBaseBean wrapping the declared type argument.
                ResponseConverter<Any>(
                        I11I1i.Ilili_2.II1iIl(
                                MlResponseBaseBean::class.java,
                                responseType
                        )
                )
            }
            else -> null
        }
    }
}
