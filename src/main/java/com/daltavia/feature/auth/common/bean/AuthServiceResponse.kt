/*
 * Bean holding a nullable FriendLiveManager under the field service.
 */
package com.daltavia.feature.auth.common.bean

import androidx.annotation.Keep
import live.FriendLiveManager

@Keep
class AuthServiceResponse {
    var service: FriendLiveManager? = null
}
