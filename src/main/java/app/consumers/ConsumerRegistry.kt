/*
 * Picks the consumer for a RouteStage call. The first lookup moves state from 0 to 1 and submits a
 * background task that indexes each RouteConsumer by its built URI, then sets state to 2. Until
 * then, lookups scan the passed list with match. Afterwards, findConsumerByCall tries the exact
 * map, then each pattern key as a regex, then Router.defaultConsumer.
 */
package app.consumers

import kotlin.text.Regex as RegexMatcher
import app.route.BaseConsumer
import app.route.RouteConsumer
import app.router.Router
import app.router.log.assertNotNull
import route.RouteStage
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

object ConsumerRegistry {
    val instance: ConsumerRegistry get() = this
    val exactConsumers = HashMap<String, BaseConsumer>()
    val patternConsumers = HashMap<String, BaseConsumer>()

    // 0: not registered yet, 1: registration running, 2: registration done
    val state = AtomicInteger(0)
    var submitCount = 0

    fun hasRegexChars(str: String?): Boolean {
        if (str == null) return false
        val regexChars = setOf('.', '^', '$', '*', '+', '?', '(', ')', '[', ']', '{', '}', '|', '\\')
        for (c in str) {
            if (regexChars.contains(c)) return true
        }
        return false
    }

    fun <T> findConsumer(call: RouteStage<T>, consumers: List<BaseConsumer>, executor: ExecutorService): BaseConsumer? {
        return when (state.get()) {
            0 -> {
                // Only the caller that wins the 0-to-1 swap schedules registration; every lookup
                // in this branch still scans the list directly.
                if (state.compareAndSet(0, 1)) {
                    scheduleRegistration(consumers, executor)
                }
                consumers.firstOrNull { it.match(call) }
            }
            1 -> consumers.firstOrNull { it.match(call) }
            2 -> findConsumerByCall(call)
            else -> null
        }
    }

    fun scheduleRegistration(list: List<BaseConsumer>, service: ExecutorService) {
        submitCount++
        service.submit(Runnable {
            for (consumer in list) {
                if (consumer is RouteConsumer) {
                    val uri = buildUri(consumer.schema, consumer.pattern)
                    if (uri != null) {
                        exactConsumers[uri] = consumer
                    }
                    // A pattern with any regex character is also stored as a regex key, and the
                    // scheme prefix becomes part of that regex.
                    if (hasRegexChars(consumer.pattern)) {
                        if (uri != null) {
                            patternConsumers[uri] = consumer
                        }
                    }
                }
            }
            // State becomes 2 only after the loop, so lookups switch to the maps once both are
            // filled.
            state.getAndSet(2)
        })
    }

    fun <T> findConsumerByCall(call: RouteStage<T>): BaseConsumer? {
        val uri = buildUri(call.route?.schema, call.route?.path) ?: return null

        var consumer = exactConsumers[uri]
        if (consumer == null) {
            for (entry in patternConsumers) {
                // Each key is compiled again on every lookup, and the first match in HashMap
                // iteration order wins.
                val regex = RegexMatcher(entry.key)
                if (regex.matches(uri)) {
                    consumer = entry.value
                    break
                }
            }
        }
        val result = consumer ?: Router.defaultConsumer
        assertNotNull(result, "consumer should not be null!")
        return result
    }

    fun buildUri(schema: String?, path: String?): String? {
        assertNotNull(path, "path should not be null!")
        return if (!schema.isNullOrEmpty()) {
            "$schema://$path"
        } else {
            path
        }
    }
}
