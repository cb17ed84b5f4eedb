/*
 * Plays a mount video from a URL string in the member page binding: the video view is shown,
 * imageViewK is hidden, and the video view hides itself when playback ends.
 */
package com.cydanix.member.api.fragment

import android.net.Uri
import android.view.View
import app.coroutine2.Globals.AppContext
import com.cydanix.member.api.databinding.FragmentMemberMineBinding

internal suspend fun playMountVideo(binding: FragmentMemberMineBinding, videoUrl: String) {
    val context = AppContext.applicationContext
    val uri = Uri.parse(videoUrl)
    binding.giftVideoView.setVideoFromUri(context, uri)
    binding.giftVideoView.setOnVideoEndedListener { hideVideoView(binding) }
    binding.giftVideoView.visibility = View.VISIBLE
    binding.imageViewK.visibility = View.GONE
}

private fun hideVideoView(binding: FragmentMemberMineBinding) {
    binding.giftVideoView.visibility = View.GONE
}
