// Stand-in for GSYVideoPlayer's player-manager interface (library not served): the type a player view hands its manager as.
package com.shuyu.gsyvideoplayer.video.base

interface GSYVideoViewBridge
