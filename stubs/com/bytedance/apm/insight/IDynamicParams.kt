// Stand-in for ByteDance APMInsight's per-report parameters (not served by Maven Central).
package com.bytedance.apm.insight

abstract class IDynamicParams {
    abstract fun getUserId(): String?
    abstract fun getUserUniqueID(): String?
    abstract fun getSsid(): String?
    abstract fun getAbSdkVersion(): String?
    abstract fun getDid(): String?
}
