package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken
import com.daltavia.feature.moment.common.bean.VideoInfo

/**
 * Subclasses Gson's TypeToken so its type reports VideoInfo, used for video_info.
 */
class VideoInfoToken : TypeToken<VideoInfo>() {
}
