/*
 * launchSafe starts a coroutine just like launch, with the same start mode and block. If the
 * caller's context carries no CoroutineExceptionHandler, it first adds one that only logs uncaught
 * failures.
 */
package com.daltavia.core.common.kotlin_ext

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 协程处理异常
 * context 中没有异常处理器时，补上一个只打日志的处理器
 */
fun CoroutineScope.launchSafe(context: CoroutineContext = EmptyCoroutineContext,
                              start: CoroutineStart = CoroutineStart.DEFAULT,
                              block: suspend CoroutineScope.() -> Unit): Job =
        launch(
                context = if (context[CoroutineExceptionHandler] == null) {
                    // The lookup checks only the passed context, not the scope's. The added
                    // handler sits on the right of the merged context, so it replaces any handler
                    // the scope already holds.
                    context + CoroutineExceptionHandler { _, exception ->
                        Log.w("TAG", "---launchSafe---error: ", exception)
                        // The same exception is logged twice, as a warning and as an error, under
                        // different tags.
                        Log.e("launchSafeDbg", "launchSafe: ", exception)
                    }
                } else context,
                start = start,
                block = block
        )
