package com.daltavia.base.media.processor.faceunity.listener

/** Told once a processor is ready to take effects. */
interface OnInitListener {
    fun onInit()
}
