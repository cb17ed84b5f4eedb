/*
 * Implements LocationSource with state for location lookup: an optional function that turns an
 * argument into a LocationModel, a background executor and an observable LiveData.
 */
package location.provider

import androidx.lifecycle.MutableLiveData

import com.daltavia.base.location.model.LocationModel

import location.LocationSource

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LocationRepository(
    private val locationProvider: ((Any) -> LocationModel?)? = null
) : LocationSource {

    private val tag: String = LocationRepository::class.java.simpleName
    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val locationLiveData: MutableLiveData<LocationModel?> = MutableLiveData()
}
