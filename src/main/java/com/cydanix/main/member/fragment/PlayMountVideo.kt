/*
 * Plays a mount video in the member page binding: loads the URL into giftVideoView with the app
 * context, shows that view, hides the background image, and hides the video again when playback
 * ends.
 */
package com.cydanix.main.member.fragment

import android.content.Context
import android.net.Uri
import android.view.View
import app.coroutine2.Globals.AppContext as Globals
import com.cydanix.member.api.databinding.FragmentMemberMineTtBinding

internal suspend fun playMountVideo(
    binding: FragmentMemberMineTtBinding,
    videoUrl: String
) {
    // Uses the application context, so the video view is not handed the fragment's own context.
    Globals.getAppContext().let { context: Context ->
        val videoUri = Uri.parse(videoUrl)
        val videoView = binding.giftVideoView
        videoView.setVideoFromUri(context, videoUri)
        // Only the video view is hidden on end; the background image stays GONE.
        videoView.setOnVideoEndedListener { hideVideo(binding) }
        videoView.visibility = View.VISIBLE
        binding.imageBackground.visibility = View.GONE
    }
}

private fun hideVideo(binding: FragmentMemberMineTtBinding) {
    binding.giftVideoView.visibility = View.GONE
}
