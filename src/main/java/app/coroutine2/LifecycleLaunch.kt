package app.coroutine2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs block in the owner's lifecycle scope once the owner is at least started, suspending it while
 * the owner is stopped; it is cancelled when the owner is destroyed.
 */
@Suppress("DEPRECATION")
fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenStarted(block)

/** The same, for callers that pass the owner. */
@JvmName("launchWhenStartedWith")
fun launchWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.launchWhenStarted(block)
