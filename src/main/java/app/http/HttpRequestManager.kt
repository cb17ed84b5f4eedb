/*
 * Caches one response from a suspending request function and lets concurrent callers share a
 * single in-flight request. getResult holds the mutex while it checks the cache, joins the pending
 * Deferred or starts a new request on Dispatchers.IO. The request coroutine stores its result and
 * clears pendingRequest under the same mutex. One cached value and one pending request are kept
 * for every requestParam.
 */
package app.http

import app.core2.CoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 创建HTTP请求管理器
 * @param cacheDurationMillis 缓存有效期（毫秒）
 * @param requestBlock 实际的网络请求方法
 */
class HttpRequestManager<REQUEST, RESPONSE>(
    private val cacheDurationMillis: Long,
    private val requestBlock: suspend (REQUEST) -> RESPONSE
) {

    /**
     * Last successful response; stays null until a request completes.
     */
    private var cachedResult: RESPONSE? = null
    /**
     * Set when the response is stored, after the request finishes, not when it started.
     */
    private var cacheTimestamp: Long = 0L
    /**
     * Non-null from creation until the request coroutine's finally clears it; callers arriving
     * meanwhile await it.
     */
    private var pendingRequest: Deferred<RESPONSE>? = null
    private val mutex = Mutex()

    suspend fun getResult(requestParam: REQUEST): RESPONSE {
        // Taken before locking, so time spent waiting on the mutex is not counted against the
        // cache age.
        val currentTime = System.currentTimeMillis()
        mutex.lock()
        CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 请求锁-1,")
        // 等待进行中的请求前会提前释放锁，之后不能再释放别人持有的锁
        var lockHeld = true
        val newRequest = try {
            // 检查缓存是否有效
            cachedResult?.let {
                // Bound is inclusive: with a 1000 ms duration and a timestamp of 5000, a call at
                // 6000 hits and one at 6001 misses.
                if (currentTime - cacheTimestamp <= cacheDurationMillis) {
                    CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}:缓存有效，返回缓存:resultHash=${it.hashCode()}")
                    CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-1")
                    return it
                }
            }
            // 检查是否已有进行中的请求
            pendingRequest?.let {
                CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 有正在进行中的请求，直接等它结果")
                CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-2")
                // The lock must be released before awaiting, because the request coroutine needs
                // the mutex to finish; holding it here would deadlock.
                mutex.unlock()
                lockHeld = false
                val result = it.await()
                CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-2后，获取到结果:resultHash=${result.hashCode()}")
                return result
            }
            // 创建新请求
            CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 创建新请求-begin")
            // A fresh scope keeps the shared request running even if the caller that started it is
            // cancelled.
            val newRequest = CoroutineScope(Dispatchers.IO).async {
                try {
                    CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 请求-begin")
                    val response = requestBlock.invoke(requestParam)
                    CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 请求-end,resultHash=${response.hashCode()}")
                    // 将结果缓存
                    mutex.withLock {
                        CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 请求锁-2")
                        cachedResult = response
                        cacheTimestamp = System.currentTimeMillis()
                        CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-2")
                    }
                    response
                } finally {
                    // 请求完成后清除进行中标志
                    mutex.withLock {
                        CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 请求锁-3")
                        pendingRequest = null
                        CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-3")
                    }
                }
            }
            CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 创建新请求-end")
            // Assigned while the lock is held, so the coroutine cannot clear pendingRequest before
            // it is set.
            pendingRequest = newRequest
            newRequest
        } finally {
            CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-3?--mutex.isLocked=${mutex.isLocked}")
            if (lockHeld && mutex.isLocked) {
                CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-3")
                mutex.unlock()
                CoreHolder.getCoreModule().d("HttpRequestM", "getResult:requestParam=${requestParam}: 释放锁-1-3-end")
            }
        }
        // Awaited outside the lock, so other callers can join this request meanwhile.
        return newRequest.await()
    }

    companion object
}
