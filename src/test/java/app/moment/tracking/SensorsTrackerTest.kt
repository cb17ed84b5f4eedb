/*
 * Checks that a fresh AppClick event, sent through the locator's account service cast to
 * SensorsTracker, ends up with its first-time property set to false.
 */
package app.moment.tracking

import app.analytics4.ServiceLocator
import app.tracking3.TrackEvent
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A common event tracked through the Sensors tracker.
 */
@RunWith(RobolectricTestRunner::class)
class SensorsTrackerTest {

    @Test
    fun anEventWithoutTheFirstTimeFlagIsNotFirstTime() {
        // Attaches the Robolectric application and the locator's own config before the service is
        // looked up.
        ServiceLocator.attachContext(RuntimeEnvironment.getApplication(), ServiceLocator.config)
        val event = TrackEvent("AppClick")
        (ServiceLocator.accountService as SensorsTracker).track3(event)
        assertFalse(event.properties.getBoolean("\$is_first_time"))
    }
}
