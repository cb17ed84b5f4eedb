/*
 * Bundles the settings for one game integration: identity strings with environment defaults, a
 * required JS bridge plus optional download, lifecycle, event and audio callbacks, a game list
 * given as JSON or URL, and player, loading and layout options.
 */
package com.telnolio.playlink.core

import game.callback.FragmentLifecycleHelper
import game.callback.GameAudioListener
import game.callback.GameDownloadListener
import game.callback.GameEventListener
import game.callback.GameJsBridge
import androidx.annotation.Keep
import org.json.JSONObject

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
data
/**
 * As a data class it gets equals, hashCode and copy over every property; the val fields are fixed,
 * while the listeners and display options can be reassigned later.
 */
class PlayLinkConfig (
    val appId:String,
    val apiKey:String,
    val gameId:String,
    val isTestEnv:Boolean = false,
    val language:String = "en",
    val region:String = "",
    var gameProviderListener: GameJsBridge,
    var gameDownloadListener:GameDownloadListener? = null,
    var gameLifeCycleListener: FragmentLifecycleHelper? = null,
    var gameEventListener: GameEventListener? = null,
    var gameErrorEventListener: GameAudioListener? = null,
    var gameListJson:JSONObject? = null,
    var gameListUrl: String? = null,
    //是否使用导航播放器
    var useNavPlayer: Boolean = false,
    //是否显示最小化按钮
    var showMinifyButton: Boolean = false,
    //是否是海外
    var isOverseas:Boolean = false,
    var gameAlign: GameAlign? = null,
    //游戏样式自定义配置
    var gameStyleConfig: GameStyleConfig? = null,
    //是否使用短loading
    var shortLoading:Boolean = false,
    // loading文案
    var loadingText:String? = null
)
