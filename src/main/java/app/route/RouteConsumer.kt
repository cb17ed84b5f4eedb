/*
 * Decides whether a route stage belongs to this consumer by checking schema first, then path. A
 * missing route, a schema mismatch or a blank path returns false early. The path then matches on
 * exact equality with pattern, or else on a full regex match. Each outcome is logged at verbose
 * level when LogHolder supplies a logger, with toString naming the consumer in each message.
 */
package app.route

import kotlin.text.Regex as RegexMatcher
import app.router.LogHolder
import app.router.log.Logger
import route.RouteStage
import route2.Route2 as RouteTarget

abstract class RouteConsumer(val schema: String?,val pattern: String?) : BaseConsumer() {
    private val TAG = RouteConsumer::class.java.simpleName

    override fun match(call: RouteStage<*>): Boolean {
        val target: RouteTarget? = call.route
        // Two blank schemas count as a match; otherwise they must be equal.
        if (target == null || (schema != null && !schema.isBlank() ||
                        !target.schema.isNullOrBlank()) && schema != target.schema) {
            val logger: Logger? = LogHolder.getLogger()
            if (logger != null) {
                val targetPath: String? = target?.path
                val targetSchema: String? = target?.schema
                logger.v(TAG,"match :: consumer = $this, path = $targetPath : schema not match, required $schema, found $targetSchema")
            }
            return false
        }
        val targetPath: String? = target.path
        // Blank paths are rejected before pattern is tried, so even a pattern like ".*" cannot
        // match an empty path.
        if (targetPath.isNullOrBlank()) {
            val logger: Logger? = LogHolder.getLogger()
            if (logger != null) {
                logger.v(TAG,"match :: consumer = $this, path = $targetPath : target path is empty, skipped")
            }
            return false
        }
        // Plain equality runs before the regex, so a pattern with metacharacters such as "/a.b"
        // still matches the literal path "/a.b" without compiling a regex.
        if (pattern == targetPath) {
            val logger: Logger? = LogHolder.getLogger()
            if (logger != null) {
                logger.v(TAG,"match :: consumer = $this, path = $targetPath : pattern equals target")
            }
            return true
        }
        // matches requires the whole path to fit the pattern, not a substring. A null pattern
        // yields false, and the Regex is compiled again on every call; an invalid pattern throws
        // here.
        val regexMatch: Boolean = pattern?.let { RegexMatcher(it).matches(targetPath) } ?: false
        val logger: Logger? = LogHolder.getLogger()
        if (logger != null) {
            logger.v(TAG,"match :: consumer = $this, path = $targetPath : using regex match, result = $regexMatch")
        }
        return regexMatch
    }

    override fun toString(): String {
        // Used inside every match log line to show which consumer and rule were tested.
        return this::class.java.simpleName + "(schema=$schema, pattern=$pattern)"
    }
}
