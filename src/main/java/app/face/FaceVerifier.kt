/*
 * Declares one face verification call that reports success, a result code and a reason.
 */
package app.face

import com.daltavia.feature.auth.ali.external.bean.AliAuthParam

interface FaceVerifier {
    fun verify2(param: AliAuthParam, cb: (Boolean, Int, String?) -> Unit)
}
