// Stand-in server part: the operators' banners and activity pop-ups, as the app asks for them at its start and in rooms.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The banners the operators publish; no pop-up or rebate activity is kept, so none is offered. */
class Activities {
    class Banner(val id: Long, val imageUrl: String, val url: String, val type: Int = 0)

    val banners: MutableList<Banner> = CopyOnWriteArrayList()
}

object ActivityRoutes {

    fun install(server: StandInServer) {
        // BannerApi.getBanners(ByType): the published banners (of banner_type, when given), as
        // the app's pop-up ads.
        server.route("/v1/activity/banner_list") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val type = request.param("banner_type")?.toIntOrNull()
            val banners = server.activities.banners.filter { type == null || it.type == type }
            server.ok(mapOf("app_ads" to banners.map { mapOf("id" to it.id, "image_url" to it.imageUrl, "url" to it.url) }, "app_ad_cd" to 0))
        }
        // ApiService.getRechargeRebatePopup, DranoLorApi.getActivityPop(ByType): no such
        // activity runs, so there is nothing to show.
        listOf("/v1/activity/personal_recharge_rebate/popup", "/v1/activity/pop").forEach { path ->
            server.route(path) { request ->
                if (server.accounts.byToken(request.header("Authorization")) == null) server.fail(1, "member unknown")
                else server.ok(null)
            }
        }
        // IntimacyService.getAssetActivity / purchaseAssetActivity: the CP gift-package activity
        // does not run (status 3, ended), so it shows nowhere and sells nothing.
        server.route("/v1/activity/asset_activity") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (request.method == "POST") server.fail(1, "活动已结束")
            else server.ok(mapOf("activity" to null, "status" to 3, "user_id" to me.uid.toInt()))
        }
    }
}
