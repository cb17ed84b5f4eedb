package com.daltavia.mvvm

import androidx.lifecycle.MutableLiveData

/**
 * The mvvm layer's live data: a MutableLiveData that LiveDataStore keeps per key and view models
 * expose to their screens.
 */
open class BaseLiveData<T> : MutableLiveData<T>()
