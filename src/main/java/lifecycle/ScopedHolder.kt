/*
 * Base class giving each instance a coroutine scope from JobFactory.
 */
package lifecycle

import coroutine.JobFactory
import kotlinx.coroutines.CoroutineScope

abstract class ScopedHolder {
    var scope: CoroutineScope = JobFactory.createScope()
}
