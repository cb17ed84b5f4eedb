/*
 * Forwards each of the five log levels to a replaceable delegate Logger, passing tag and message
 * unchanged.
 */
package app.router

import app.router.log.Logger

/**
 * 日志包装器
 *
 * 委托给真实Logger
 */
class LoggerWrapper(impl: Logger) : Logger {

    /**
     * Public and mutable: assigning another Logger redirects all later calls without replacing
     * this wrapper.
     */
    var delegate: Logger = impl

    override fun d(TAG: String, msg: String) {
        delegate.d(TAG, msg)
    }
    
    override fun e(TAG: String, msg: String) {
        delegate.e(TAG, msg)
    }
    
    override fun i(TAG: String, msg: String) {
        delegate.i(TAG, msg)
    }
    
    override fun v(TAG: String, msg: String) {
        delegate.v(TAG, msg)
    }
    
    override fun w(TAG: String, msg: String) {
        delegate.w(TAG, msg)
    }
}
