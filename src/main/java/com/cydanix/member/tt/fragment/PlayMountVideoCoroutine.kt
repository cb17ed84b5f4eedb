/*
 * Plays a mount video from a URL in the bound gift video view, shows that view, hides imageView15,
 * and hides the video again when playback ends.
 */
package com.cydanix.member.tt.fragment

import android.net.Uri
import android.view.View
import app.coroutine2.Globals.AppContext
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding

/**
 * 业务说明：保留 playMountVideo 相关的链接解析和视频播放逻辑入口。
 */
suspend fun playMountVideo(mBinding: FragmentMemberInfoTtNoclickBinding, url: String) {
    mBinding.giftVideoView.setVideoFromUri(
        AppContext.applicationContext,
        Uri.parse(url)
    )
    // 播放结束后隐藏视频控件
    mBinding.giftVideoView.setOnVideoEndedListener {
        mBinding.giftVideoView.visibility = View.GONE
    }
    // The view is made visible only after its source and end listener are set.
    mBinding.giftVideoView.visibility = View.VISIBLE
    mBinding.imageView15.visibility = View.GONE
}
