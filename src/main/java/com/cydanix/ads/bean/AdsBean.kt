package com.cydanix.ads.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * The banner list answer (/v1/activity/banner_list): the app ad dialog's ads and its cooldown in
 * seconds, the party tab's top banners and the conversation-list banners.
 */
class AdsBean : BaseBean() {
    @SerializedName("app_ads")
    var appAds: List<AdInfo>? = null

    @SerializedName("app_ad_cd")
    var appAdCd: Long = 0L

    @SerializedName("party_page")
    var partyPage: List<AdInfo>? = null

    @SerializedName("conversation_list_ads")
    var conversationListAds: List<AdInfo>? = null
}
