/*
 * Holds one clip's file path, size, trim range, speed and edit settings. The five-argument
 * constructor derives both durations from the trim points and speed and sets its own edit
 * defaults, while setFileSize fills the dimensions. clone returns a shallow copy, so any RectF
 * fields stay shared between copies.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import android.graphics.RectF
import com.meicam.sdk.NvsSize
import com.daltavia.core.common.bean.BaseBean

/**
 * 录制的视频片段
 */
class RecordClip : Cloneable, BaseBean {
    var mFilePath: String? = null
    var mFileWidth = 0
    var mFileHeight = 0
    var mTrimIn: Long = 0
    var mTrimOut: Long = 0
    var mSpeed = 0f
    var mCurrPosition: Long = 0
    var mDuration: Long = 0
    var mDurationBySpeed: Long = 0
    var mRotateAngle = 0
    var m_normalStartROI: RectF? = null
    var m_normalEndROI: RectF? = null
    var isCaptureVideo = true
    var m_rotateAngle = 0
    var m_imgDispalyMode = 2002
    var isOpenPhotoMove = false
    var m_volume = 0f

    // 拉伸
    var m_scaleX = 0
    var m_scaleY = 0

    // 平移
    var m_pan = 0f

    // 缩放
    var m_scan = 0f

    // 调色
    // 亮度
    var m_brightnessVal = 0f

    // 对比度
    var m_contrastVal = 0f

    // 饱和度
    var m_saturationVal = 0f

    // 锐度
    var m_sharpenVal = 0f

    // 暗角
    var m_vignetteVal = 0f

    constructor()

    fun setFileSize(size: NvsSize?) {
        // A null size resets both width and height to 0 instead of keeping the old values.
        mFileHeight = size?.height ?: 0
        mFileWidth = size?.width ?: 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): RecordClip {
        return super.clone() as RecordClip
    }

    constructor(path: String, mTrimIn: Long, mTrimOut: Long, mSpeed: Float, mCurrPosition: Long) {
        mFilePath = path
        this.mTrimIn = mTrimIn
        this.mTrimOut = mTrimOut
        this.mSpeed = mSpeed
        this.mCurrPosition = mCurrPosition
        // Duration is the trimmed length, and the speed-adjusted value divides it by speed:
        // trimming 1000 to 5000 at speed 2 gives 4000 and 2000.
        mDuration = mTrimOut - mTrimIn
        mDurationBySpeed = (mDuration / mSpeed).toLong()
        // These defaults differ from the field initialisers: volume 1, both scales -2 and the
        // first three colour values -1.
        m_volume = 1f
        m_scaleX = -2
        m_scaleY = -2
        m_pan = 0f
        m_scan = 0f
        m_brightnessVal = -1f
        m_contrastVal = -1f
        m_saturationVal = -1f
        m_sharpenVal = 0f
        m_vignetteVal = 0f
    }
}
