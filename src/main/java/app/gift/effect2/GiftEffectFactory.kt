/*
 * Builds the animation view for a gift type and can reuse one view per type across calls.
 * createEffect returns null for an invalid context. Otherwise, when caching is on and the map
 * holds a view for the type, it detaches and hides that view and returns it. If not, it constructs
 * a new view and stores it when caching is on and the type is not null. clearCache drops every
 * stored view.
 */
package app.gift.effect2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.scheduling.MainDispatcher
import app.util.AppInfo
import com.cydanix.core.common.data.gift.GiftSend.GiftType
import com.daltavia.business.gift.effect.view.GiftBaseEffect
import com.daltavia.business.gift.effect.view.GiftEffectAngelView
import com.daltavia.business.gift.effect.view.GiftEffectAvatarNameView
import com.daltavia.business.gift.effect.view.GiftEffectBlindDateView
import com.daltavia.business.gift.effect.view.GiftEffectFlowerView
import com.daltavia.business.gift.effect.view.GiftEffectHighPriceView
import com.daltavia.business.gift.effect.view.GiftEffectLowPriceView
import com.daltavia.business.gift.effect.view.GiftEffectMicEffectView
import com.daltavia.business.gift.effect.view.GiftEffectMicFlySvgaView
import com.daltavia.business.gift.effect.view.GiftEffectMp4View
import com.daltavia.business.gift.effect.view.GiftEffectOfficialAnnouncementView
import com.daltavia.business.gift.effect.view.GiftEffectPKScoreRoseView
import com.daltavia.business.gift.effect.view.GiftEffectRoseView
import com.daltavia.business.gift.effect.view.GiftEffectStarView
import com.daltavia.business.gift.effect.view.GiftEffectSvgaView
import com.daltavia.business.gift.effect.view.GiftEffectSweetheartsSuperView
import com.daltavia.business.gift.effect.view.GiftEffectSweetheartsView
import feature.gift.GiftModule

/**
 * 礼物特效 View 的工厂
 *
 * 记得清理
 */
object GiftEffectFactory {


    /**
     * Holds at most one view per type, because put replaces the previous entry. A null type is
     * never stored, since the write is guarded by type != null.
     */
    @JvmField
    var effectCache = HashMap<GiftType?, GiftBaseEffect?>()

    /**
     * Defaults to false. While it is false, createEffect neither reads nor writes effectCache, so
     * every call constructs a new view.
     */
    @JvmField
    var enableCacheEffectViews = false

    init {
       // Runs on first access to the object, which comes before any caller can assign the flag, so
       // this always logs the initial false.
       GiftModule.giftModule.i("GiftEffectFactory", "mEnableCacheEffectViews:${enableCacheEffectViews}")
    }

    /**
     * create a specific view according to the given [type]
     *
     * @param type the effect type
     */
    @JvmStatic
    fun createEffect(context: Context?, type: GiftType?): GiftBaseEffect? {
        GiftModule.giftModule.i(
            "GiftEffectFactory",
            "createEffect:: context.exist=${AppInfo.isContextValid(context)} type=${type?.name}"
        )

        // The context check comes before the cache lookup, so a cached view is never returned for
        // an invalid context.
        if(!AppInfo.isContextValid(context)) return null

        // 从缓存中读取
        if (enableCacheEffectViews) {
            val view = effectCache[type]
            if (view != null) {
                // A View can have only one parent, so the reused view is removed from its old
                // container before a caller adds it elsewhere. GONE keeps it hidden until the
                // caller shows it again.
                MainDispatcher.runOnMain {
                    (view.parent as? ViewGroup)?.removeView(view)
                    view.visibility = View.GONE
                }
                GiftModule.giftModule.i("GiftEffectFactory", "createEffect:: use cachedView")
                return view
            }
        }

        // spawn the view
        val view: GiftBaseEffect? = when (type) {
            // For example, Mp4 yields a new GiftEffectMp4View. A null type, or any type not listed
            // in this when, falls to the else branch and yields a GiftEffectBlindDateView.
            GiftType.Mp4-> context?.let { GiftEffectMp4View(it) }
            GiftType.SVGA-> context?.let { GiftEffectSvgaView(it) }
            GiftType.Flower -> context?.let { GiftEffectFlowerView(it) }
            GiftType.LowPrice -> context?.let { GiftEffectLowPriceView(it) }
            GiftType.HighPrice -> context?.let { GiftEffectHighPriceView(it) }
            GiftType.Star -> context?.let { GiftEffectStarView(it) }
            GiftType.BlindDate -> context?.let { GiftEffectBlindDateView(it) }
            GiftType.MIC_FLY -> context?.let { GiftEffectMicFlySvgaView(it) }
            GiftType.MIC_EFFECT -> context?.let { GiftEffectMicEffectView(it) }
            GiftType.FLOAT_AVATAR_NICKNAME -> context?.let { GiftEffectAvatarNameView(it) }
            // PK积分玫瑰礼物特效
            GiftType.ROSE_PK_SCORE -> context?.let { GiftEffectPKScoreRoseView(it) }
            // 玫瑰礼物特效
            GiftType.ROSE -> context?.let { GiftEffectRoseView(it) }
            // 天使礼物特效
            GiftType.ANGLE -> context?.let { GiftEffectAngelView(it) }
            // 心有灵犀礼物特效
            GiftType.SWEETHEARTS -> context?.let { GiftEffectSweetheartsView(it) }
            // 心有灵犀超级礼物特效
            GiftType.SWEETHEARTS_SUPER -> context?.let { GiftEffectSweetheartsSuperView(it) }
            GiftType.OFFICIAL_ANNOUNCEMENT -> context?.let { GiftEffectOfficialAnnouncementView(it) }

            else -> context?.let { GiftEffectBlindDateView(it) }
        }

        // 缓存
        if (enableCacheEffectViews && type != null) {
            // Later calls with the same type return this same instance instead of building
            // another.
            effectCache.put(type, view)
        }

        GiftModule.giftModule.i("GiftEffectFactory", "createEffect:: use new view")
        return view
    }

    /**
     * 清理
     */
    @JvmStatic
    fun clearCache() {
        // Only the map's references are dropped. A view that is still attached to a container
        // stays there.
        effectCache.clear()
    }
}
