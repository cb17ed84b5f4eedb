// Stand-in for Aliyun SLS's send callback (Aliyun SLS is not served by the registry).
package com.aliyun.sls.android.producer

fun interface LogProducerCallback {
    fun onCall(resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int)
}
