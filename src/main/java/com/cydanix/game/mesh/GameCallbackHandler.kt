/*
 * Reads a JSON message from the game page, takes its integer "type" and runs one branch per known
 * type; all other types are ignored. Seat changes (15) go through the live-room service, whose
 * Boolean callback sends the seat action back to the game. Seat lists (16) decide the current
 * user's mic and role, and kicks (17) are answered by evaluating gameActionUpdate with a type-6
 * result. Type 7 posts an IdBean, 14 restores a role and posts "preparing", and 13 posts
 * "playing".
 */
package com.cydanix.game.mesh

import session.UserSession
import app.base2.EventBus
import app.model.IdBean
import app.model.TypeGameBean
import app.util.JsonUtils
import liveroom.LivingRoomInfoHolder
import app.log4.Logger2 as AppLogger
import org.json.JSONArray
import org.json.JSONObject
import router.Router
import app.text.isNullish

/**
 * Handles game callbacks sent from the mesh WebView.
 */
class GameCallbackHandler(
    private val json: String?,
    private val game: QuaneLia,
) {
    fun handle() {
        json ?: return
        // A parse error is logged and yields -1, and a missing "type" yields 0; neither value
        // matches a branch, so the message is dropped.
        val msgType = runCatching { JSONObject(json).optInt("type") }
            .onFailure { e -> AppLogger.d("QuaneLia", "sendGamCallback :: json error msg ${e.message}") }
            .getOrDefault(-1)

        when (msgType) {
            15 -> {
                AppLogger.d("QuaneLia", "sendGamCallback :: up or down game seat")
                runCatching {
                    val params = JSONObject(json).optJSONObject("params")
                    // With no params, optType falls to 0, so the 0 branch below still calls
                    // updateLiveStatus with an empty userId and seat 0.
                    val optType = params?.optInt("optType") ?: 0
                    val userId = params?.optString("userId") ?: ""
                    val seat = params?.optInt("seat") ?: 0
                    // Only optType 1 and 0 act; any other value is ignored without a log.
                    when (optType) {
                        1 -> {
                            LivingRoomInfoHolder.getService()?.checkLiveStatus(
                                roomId = "QuaneLiaEngine::sendGamCallback::type15",
                                callback = SeatActionCallback(game, optType, userId, seat),
                            )
                        }
                        0 -> {
                            LivingRoomInfoHolder.getService()?.updateLiveStatus(
                                roomId = "QuaneLiaEngine::sendGamCallback::type15",
                                callback = SeatActionFallbackCallback(game, optType, userId, seat),
                            )
                        }
                    }
                }.onFailure { e -> AppLogger.d("QuaneLia", "gameActionUpdate :: error  msg ${e.message}") }
            }
            16 -> {
                AppLogger.d("QuaneLia", "sendGamCallback :: notify seats")
                val params = JSONObject(json).optJSONObject("params")
                val seats = params?.optJSONArray("seats") ?: JSONArray()
                var me = false
                var ownerMe = false
                var downGameMe = false
                for (i in 0 until seats.length()) {
                    val tmpJson = seats.getJSONObject(i)
                    val userId = tmpJson.optString("userId")
                    val role = tmpJson.optInt("role")
                    // ownerMe needs the current user at index 0; for example, seats [me, B] sets
                    // both me and ownerMe.
                    if (i == 0 && userId == UserSession.getUserId()) ownerMe = true
                    if (userId == UserSession.getUserId() && !me) me = true
                    // This flag is set by any seat with role 2, not only the current user's.
                    if (role == 2 && !downGameMe) downGameMe = true
                }
                if (me) {
                    AppLogger.d("QuaneLia", "sendGamCallback :: up mic")
                    LivingRoomInfoHolder.getService()?.updateLiveStatus(
                        roomId = "QuaneLiaEngine::sendGamCallback::type16",
                        callback = MicUpCallback,
                    )
                } else {
                    // Only a result exactly equal to true counts; null or a non-Boolean result
                    // leads to sending role 0.
                    val isRoomOwner = Router.navigateUrl("/self/is/room_owner") == true
                    if (!isRoomOwner) {
                        game.sendRoleUpdate(role = 0)
                    }
                    LivingRoomInfoHolder.getService()?.checkLiveStatus(
                        roomId = "QuaneLiaEngine::sendGamCallback::type16",
                        callback = MicDownCallback,
                    )
                }
                // Runs after either mic branch; with seats [me role 1, B role 0], no role 2
                // exists, so sendRoleUpdate(2) follows.
                if (!downGameMe && ownerMe) {
                    game.sendRoleUpdate(role = 2)
                }
            }
            17 -> {
                AppLogger.d("QuaneLia", "sendGamCallback :: kickout some body")
                val params = JSONObject(json).optJSONObject("params")
                val userId = params?.optString("userId") ?: ""
                val seat = params?.optInt("seat") ?: 0
                // The reply reports optResult 0, names the current user (or an empty string) as
                // optUserId, and includes the kicked userId.
                val map = hashMapOf<String, Any>(
                    "optResult" to 0,
                    "optUserId" to (UserSession.getUserId() ?: ""),
                    "userId" to userId,
                    "reason" to "踢人成功",
                )
                val map2 = hashMapOf<String, Any>(
                    "type" to 6,
                    "params" to map,
                )
                // The type-6 map's JSON is placed directly as the call's argument, so the page
                // receives it as an object literal.
                val amsg = JsonUtils.toJson(map2)
                QuaneLia.callEvaluateJavascript(game, "gameActionUpdate($amsg)")
            }
            7 -> {
                runCatching {
                    val params = JSONObject(json).optJSONObject("params")
                    val userId = params?.optString("userId") ?: ""
                    // Nullish ids are skipped, so nothing is posted.
                    if (!userId.isNullish()) {
                        EventBus.post(IdBean(userId))
                    }
                }.onFailure { e -> AppLogger.d("QuaneLia", "gameActionUpdate :: error  msg ${e.message}") }
            }
            14 -> {
                AppLogger.d("QuaneLia", "sendGamCallback :: game end")
                // A null or non-Int result maps to -1, which skips the role update.
                val role = Router.navigateUrl("/get/mesh/game/role") as? Int ?: -1
                if (role != -1) {
                    AppLogger.d("QuaneLia", "sendGamCallback :: game end update role")
                    game.sendRoleUpdate(role = role)
                }
                // Posted whether or not a role was restored.
                EventBus.post(TypeGameBean(type = "preparing"))
            }
            13 -> {
                EventBus.post(TypeGameBean(type = "playing"))
            }
        }
    }
}
