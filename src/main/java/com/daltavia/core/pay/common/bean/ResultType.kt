package com.daltavia.core.pay.common.bean

/**
 * How a payment result is delivered: a toast, a result screen, or the caller's own handling
 * (PayResult.resultType holds the ordinal).
 */
enum class ResultType {
    Toast,
    Result,
    Custom,
}
