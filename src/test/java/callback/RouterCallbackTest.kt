/*
 * Checks RouterCallback's single completion through complete, setResult and awaitValue. A second
 * complete is ignored. Callbacks added with enqueue or call are held until completion and then run
 * in the order they were added. A suspended awaitValue resumes with the value.
 */
package callback

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A RouterCallback completes once; callbacks set before or after completion get that value. */
class RouterCallbackTest {

    @Test
    fun completesOnceAndOnlyTheFirstValueIsDelivered() {
        val cb = RouterCallback<String>()
        val before = mutableListOf<String>()
        cb.enqueue { before += it }
        cb.complete("first")
        cb.complete("second")
        val after = mutableListOf<String>()
        cb.enqueue { after += it }
        assertEquals(listOf("first"), before)
        assertEquals(listOf("first"), after)
    }

    @Test
    fun callbacksBeforeCompletionWaitAndRunInOrder() {
        val cb = RouterCallback<Int>()
        val seen = mutableListOf<String>()
        cb.enqueue { seen += "a$it" }
        cb.call { seen += "b$it" }
        assertEquals(emptyList<String>(), seen)
        cb.setResult(7)
        assertEquals(listOf("a7", "b7"), seen)
    }

    @Test
    fun awaitValueSuspendsUntilCompleted() = runBlocking {
        val cb = RouterCallback<String>()
        // UNDISPATCHED runs the block on this thread up to its first suspension, so awaitValue is
        // already suspended when isCompleted is checked.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { cb.awaitValue() }
        assertFalse(waiting.isCompleted)
        cb.complete("done")
        assertEquals("done", waiting.await())
    }
}
