package app.schedule

import reactive.BitmapObservable
import app.pribevel.ServiceContract
import app.pribevel.PribeVelManager
import java.util.concurrent.TimeUnit

object ScheduleHelper {

    /**
     * A single PribeVelManager is created once and shared by every caller of provideService.
     */
    private val service: ServiceContract = PribeVelManager()

    fun provideService(): ServiceContract = service

    // Downloads the skill resource list ten seconds from now.
    fun scheduleRequest() {
        // The empty string is only a seed so the delay has an item to hold; the value is ignored.
        BitmapObservable.of("")
            .delay(10L, TimeUnit.SECONDS)
            .subscribe { service.downloadPribeVelList() }
    }
}
