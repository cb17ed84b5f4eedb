package com.daltavia.core.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

/**
 * Singleton observer that receives NIM StatusCode changes for the IM layer.
 */
object StatusObserver : Observer<StatusCode> {

  override fun onEvent(status: StatusCode) {
    TODO("Notify IM Status")
  }
}
