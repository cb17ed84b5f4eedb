/*
 * Loads a match list and a paged play-together result through PlayTogetherRepository and publishes
 * them to LiveData fields for the UI to observe. loadMatchList subscribes on the IO scheduler, but
 * loadPlayTogether only moves delivery to the main thread. Both send errors to errorHandler() from
 * the base class.
 */
package app.echo.match

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.cydanix.feature.echo.echo_api.bean.PlayTogetherBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import app.echo.together.PlayTogetherRepository
import base.AppConfigProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class EchoMatchViewModel : AppConfigProvider() {
    val repository = PlayTogetherRepository()

    var matchLiveData = MutableLiveData<MutableList<YoungUserMatchMainBean.Data>>()
    val playTogetherLiveData = MutableLiveData<PlayTogetherBean>()

    fun loadMatchList() {
        repository.createYoungUserMatchObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null msg_list passes the nullable cast and is posted as null.
                    matchLiveData.postValue(it.msg_list as MutableList<YoungUserMatchMainBean.Data>?)
                }, errorHandler())
    }

    fun loadPlayTogether(page: Int, pageSize: Int) {
        repository.createPlayTogetherObservable(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    playTogetherLiveData.postValue(it)
                }, errorHandler())
    }

}
