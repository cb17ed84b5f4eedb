/*
 * Keep-annotated holder for an optional map from string keys to BaseBean values.
 */
package com.daltavia.mvvm

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class ZipResponse(var zipMap: Map<String, BaseBean>? = null)
