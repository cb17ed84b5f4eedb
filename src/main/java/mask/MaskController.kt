/*
 * Base controller that forwards each mask state change to an optional RTC service and then to the
 * subclass hook, logging every dispatch through the RTC channel first. clear empties the internal
 * list before dispatching REMOVE with that same list, so receivers get an empty loader list.
 * Subclasses only implement onMaskStateChanged.
 */
package mask

import com.daltavia.core.rtc.service.IRtcService
import app.rtc3.RtcHolder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger

abstract class MaskController(val rtcService: IRtcService?) : MaskClearable {

    private val tag: String = MaskController::class.java.simpleName

    private var masks = ArrayList<MaskLoader>()

    private val executor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(0) { r ->
            val int = threadCounter.getAndIncrement()
            Thread(r, "MaskController-$int")
        }
    }

    private val threadCounter = AtomicInteger()

    override fun clear() {
        RtcHolder.getRtcChannel().v(tag, "clearAllMask")

        masks.clear()

        dispatchMaskState(MaskState.REMOVE, masks)
    }

    fun dispatchMaskState(state: MaskState, masks: List<MaskLoader>) {
        RtcHolder.getRtcChannel().v(tag, "dispatchMaskState :: state = $state, masks = $masks")

        // With no RTC service this call is skipped, but onMaskStateChanged below still runs.
        rtcService?.dispatchMaskState(state, masks)
        onMaskStateChanged(state, masks)
    }

    abstract fun onMaskStateChanged(state: MaskState, masks: List<MaskLoader>)

}
