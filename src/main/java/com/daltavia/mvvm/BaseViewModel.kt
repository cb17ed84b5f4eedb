/*
 * Base Android view model that holds an optional model, a CompositeDisposable for Rx
 * subscriptions, and a lazily created UIChangeLiveData carrying one SingleLiveEvent per UI state.
 * showLoading, hideLoading, showEmpty and showContent post null to those events with postValue, so
 * they can be called off the main thread, and screens that observe the events react to them.
 * Because the view model is a Consumer of Disposable, it can be handed to code that reports
 * subscriptions. Those subscriptions land in the same container that onCleared clears along with
 * the model.
 */
package com.daltavia.mvvm

import android.app.Application
import androidx.core.util.Consumer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.daltavia.mvvm.event.SingleLiveEvent
import com.daltavia.mvvm.exception.ErrorOrFailInfoBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 封装一个ViewModel的基类
 */
open class BaseViewModel<M : BaseModel>(application: Application, var model: M?) :
    AndroidViewModel(application), IBaseLifeCycleObserver, Consumer<Disposable?> {
    @JvmField
    var uiChangeLiveData: UIChangeLiveData? = null
    var className: String? = javaClass.name
    var self: BaseViewModel<M>? = this
    var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    constructor(application: Application) : this(application, null){
        self = this
    }

    fun getRootViewModel(): BaseViewModel<M>? {
        return self
    }

    fun addSubscription(disposable: Disposable?) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        // Unlike the fragment's version, a null disposable throws here through the non-null
        // assertion.
        compositeDisposable!!.add(disposable!!)
    }


    /**
     * Although it extends SingleLiveEvent, it acts only as a holder. Each getter below creates its
     * event on first call and stores it, so later calls return the same instance.
     */
    inner class UIChangeLiveData : SingleLiveEvent<Any>() {
        fun <T> getOrCreateEvent(data: SingleLiveEvent<T>?): SingleLiveEvent<T> {
            return data?:SingleLiveEvent<T>()
        }

        private var showLoadingEvent: SingleLiveEvent<Void?>? = null

        fun getShowLoadingEvent(): SingleLiveEvent<Void?>? {
            showLoadingEvent = getOrCreateEvent(showLoadingEvent)
            return showLoadingEvent
        }

        private var hideLoadingEvent: SingleLiveEvent<Void?>? = null
        fun getHideLoadingEvent(): SingleLiveEvent<Void?>? {
            hideLoadingEvent = getOrCreateEvent(hideLoadingEvent)
            return hideLoadingEvent
        }

        private var showEmptyEvent: SingleLiveEvent<Void?>? = null
        fun getShowEmptyEvent(): SingleLiveEvent<Void?>? {
            showEmptyEvent = getOrCreateEvent(showEmptyEvent)
            return showEmptyEvent
        }

        private var hideEmptyEvent: SingleLiveEvent<Void?>? = null
        fun getHideEmptyEvent(): SingleLiveEvent<Void?>? {
            hideEmptyEvent = getOrCreateEvent(hideEmptyEvent)
            return hideEmptyEvent
        }

        /**
         * Typed with ErrorOrFailInfoBean rather than Void, so values on this event carry error
         * details.
         */
        private var showErrorEvent: SingleLiveEvent<ErrorOrFailInfoBean>? = null
        fun getShowErrorEvent(): SingleLiveEvent<ErrorOrFailInfoBean>? {
            showErrorEvent = getOrCreateEvent(showErrorEvent)
            return showErrorEvent
        }

        private var hideErrorEvent: SingleLiveEvent<Void?>? = null
        fun getHideErrorEvent(): SingleLiveEvent<Void?>? {
            hideErrorEvent = getOrCreateEvent(hideErrorEvent)
            return hideErrorEvent
        }

        private var showContentEvent: SingleLiveEvent<Void?>? = null
        fun getShowContentEvent(): SingleLiveEvent<Void?>? {
            showContentEvent = getOrCreateEvent(showContentEvent)
            return showContentEvent
        }
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    fun getUiChangeLiveData(): UIChangeLiveData {
        if (uiChangeLiveData == null) {
            uiChangeLiveData = UIChangeLiveData()
        }
        return uiChangeLiveData!!
    }

    fun showLoading() {
        getUiChangeLiveData().getShowLoadingEvent()?.postValue(null)
    }

    fun hideLoading() {
        getUiChangeLiveData().getHideLoadingEvent()?.postValue(null)
    }

    fun showEmpty() {
        getUiChangeLiveData().getShowEmptyEvent()?.postValue(null)
    }

    fun showContent() {
        getUiChangeLiveData().getShowContentEvent()?.postValue(null)
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }


    /**
     * Made public so screens can call it directly. It clears the model first, then the
     * subscriptions, and leaves the container reusable.
     */
    public override fun onCleared() {
        super.onCleared()
        model?.onCleared()
        compositeDisposable?.clear()
    }

    override fun accept(t: Disposable?) {
        addSubscription(t)
    }
}
