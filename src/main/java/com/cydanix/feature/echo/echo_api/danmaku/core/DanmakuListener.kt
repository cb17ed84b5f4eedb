package com.cydanix.feature.echo.echo_api.danmaku.core

/** A value the danmaku engine reports once it knows it, such as the number of lines that fit. */
interface DanmakuListener<T> {
    fun onResult(value: T)
}
