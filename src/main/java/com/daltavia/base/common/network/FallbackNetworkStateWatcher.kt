package com.daltavia.base.common.network

/**
 * 不持有Context的缓存网络状态监听
 */
class FallbackNetworkStateWatcher protected constructor() : CachedNetworkStateWatcher(null)
