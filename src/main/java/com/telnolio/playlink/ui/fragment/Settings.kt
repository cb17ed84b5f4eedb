/*
 * Fetches a remote game list as JSON on the IO dispatcher and turns selected entries into
 * GamePackage objects. getGameSettings asks loadGameList for a single id; loadGameList calls
 * fetchGameListJson for the "gameList" object and runs each matching entry through
 * parseGamePackage. Errors from fetching or parsing come back as Result.failure instead of being
 * thrown to callers.
 */
package com.telnolio.playlink.ui.fragment

import com.telnolio.playlink.models.GamePackage
import com.telnolio.playlink.models.GameSize
import java.io.IOException
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ConstructorAccessTag
import org.json.JSONException
import org.json.JSONObject
import app.storage3.SdkSettings

/**
 * 加载游戏列表（从网络请求）
 */
suspend fun loadGameList(
    requestUrl: String?,
    targetGameIds: List<String>,
    cachedGameList: JSONObject?,
    isOverseas: Boolean
): Result<List<GamePackage>> = withContext(Dispatchers.IO) {
    // Any exception here, whether network, JSON or a missing list, is caught below and returned as
    // Result.failure.
    try {
        val cacheGameList = fetchGameListJson(requestUrl, isOverseas)
            ?: throw Exception("No game list available")
        
        val games = mutableListOf<GamePackage>()
        
        for (gameId in targetGameIds) {
            // Ids absent from the list are skipped silently, so the result can be shorter than
            // targetGameIds; it keeps their order.
            val gameJson = cacheGameList.optJSONObject(gameId) ?: continue
            
            // 解析游戏包信息
            val gamePackage = parseGamePackage(gameJson)
            
            games.add(gamePackage)
        }
        
        Result.success(games)
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/**
 * 解析游戏包信息
 */
fun parseGamePackage(gameObject: JSONObject): GamePackage {
    val gameSizeJson = gameObject.optJSONObject("gameSize")
    
    // 解析 versionCode，无法解析为整数时取 0
    val versionCodeStr = gameObject.optString("versionCode", "0")
    // A non-numeric value such as "12a" gives versionCode 0.
    val versionCode = try {
        versionCodeStr.toInt()
    } catch (e: NumberFormatException) {
        0
    }

    // With versionName "1.2.0" and versionCode 5 the patch key is "1.2.0_5"; entries
    // ["p_2","p_10","p_x"] sort to p_10, p_2, p_x, because a non-numeric suffix counts as 0.
    val versionName = gameObject.optString("versionName", "")
    // 补丁列表按名称最后一个 "_" 之后的数字降序排列
    val patchList = gameObject.optJSONObject("patchList")
        ?.optJSONArray(versionName+"_"+versionCode)?.let { array ->
            (0 until array.length()).map { idx -> array.optString(idx) }
                .sortedByDescending { str ->
                    str.substringAfterLast("_").toIntOrNull() ?: 0
                }
        }
    val gameId = gameObject.optString("gameId", "")
    val name = gameObject.optString("name", "")
    val downloadUrl = gameObject.optString("downloadUrl", "")
    val patchPath = gameObject.optString("patchPath", "")
    // The null fallback leaves gameLogo null when the key is missing.
    val gameLogo = gameObject.optString("gameLogo", null)
    // gameType falls back to 2 when the key is absent or not an integer.
    val gameType = gameObject.optInt("gameType", 2)
    
    // gameSize stays null without a "gameSize" object; missing fields inside it become 0.
    val gameSize = gameSizeJson?.let { json ->
        GameSize(
            width = json.optInt("width"),
            height = json.optInt("height"),
            heightDp = json.optInt("heightDp"),
            heightPx = json.optInt("heightPx")
        )
    }
    
    return GamePackage(
        gameId = gameId,
        name = name,
        versionName = versionName,
        versionCode = versionCode,
        downloadUrl = downloadUrl,
        patchPath = patchPath,
        patchList = patchList,
        gameLogo = gameLogo,
        gameSize = gameSize,
        gameType = gameType
    )
}

/**
 * 获取单个游戏的信息，未找到时返回失败
 */
suspend fun getGameSettings(
    gameId: String,
    cachedGameList: JSONObject?,
    requestUrl: String?,
    isOverseas: Boolean
): Result<GamePackage> = withContext(Dispatchers.IO) {
    // An empty success here means the id was not in the fetched list, which is reported below as
    // NoSuchElementException.
    val results = loadGameList(requestUrl, listOf(gameId), cachedGameList, isOverseas)
    results.fold(
        onSuccess = { games ->
            if (games.isNotEmpty()) {
                Result.success(games.first())
            } else {
                Result.failure(NoSuchElementException("Game ID $gameId not found"))
            }
        },
        onFailure = { error ->
            Result.failure(error)
        }
    )
}

/**
 * 拉取游戏列表 JSON；请求失败时依次尝试备用地址，全部失败则抛出最后的异常
 */
@Throws(IOException::class, URISyntaxException::class, JSONException::class)
internal fun fetchGameListJson(explicitUrl: String?, isOverseas: Boolean): JSONObject? {
    val timestamp = System.currentTimeMillis()
    // Both branches append the current millis as "ver", so each call requests a distinct URL.
    val url = if (explicitUrl.isNullOrEmpty()) {
        val isTest = SdkSettings.getInstance().isTestEnv()
        val baseUrl = when {
            isOverseas && isTest -> "https://statics.overseas.example/Test/web/games/gameList.json?ver="
            isOverseas -> "https://statics.overseas.example/web/games/gameList.json?ver="
            isTest -> "https://cdn.domestic.example/Test/web/games/gameList.json?ver="
            else -> "https://cdn.domestic.example/web/games/gameList.json?ver="
        }
        baseUrl + timestamp
    } else {
        explicitUrl + "?ver=" + timestamp
    }

    // When a request throws, nextFallback supplies the next resolver; once it returns null, the
    // last exception is rethrown.
    var res = ConstructorAccessTag.RedirectResolver(url)
    while (true) {
        val content = try {
            app.http2.get(res.targetUrl())
        } catch (e: Exception) {
            res = ConstructorAccessTag.nextFallback(res) ?: throw e
            continue
        }
        // Content that is not JSON throws JSONException, which is not retried; a missing
        // "gameList" object returns null.
        val json = JSONObject(content)
        return json.optJSONObject("gameList")
    }
}
