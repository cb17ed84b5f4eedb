package app.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view models' non-sticky live data (WrapLivedata): a page that observes before any value
 * exists gets the first value set while it is not yet started once it starts, and a page that
 * observes later does not get the value already held.
 */
@RunWith(RobolectricTestRunner::class)
class WrapLivedataRulesTest {

    private class Page : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun firstValueSetBeforeStartReachesThePage() {
        val data = WrapLivedata<String>()
        val page = Page()
        page.registry.currentState = Lifecycle.State.CREATED
        val seen = mutableListOf<String>()
        data.observeLiveData(false, page, Observer { seen += it })
        data.setValue("first")
        page.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf("first"), seen)

        val later = Page()
        later.registry.currentState = Lifecycle.State.CREATED
        val laterSeen = mutableListOf<String>()
        data.observeLiveData(false, later, Observer { laterSeen += it })
        later.registry.currentState = Lifecycle.State.STARTED
        data.setValue("second")
        assertEquals(listOf("second"), laterSeen)
    }
}
