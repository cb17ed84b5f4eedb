/*
 * Decides how a sent gift or skill effect will be played by looking for its resource files on
 * disk, and makes sure those resources are downloaded before playback, with a time limit.
 * prepareGiftEffect, or prepareSkillEffect for skill sends, resolves the svga, mp4, sound, png and
 * json paths. It picks a GiftSend.GiftType through a chain of later-wins overrides and writes the
 * type and an EffectData back onto the same GiftSend it returns. checkAndDownload asks the
 * downloader whether resources are missing, starts a download and posts a timeout runnable on the
 * main-thread Handler. A shared Ref.BooleanRef lets whichever of the timeout and the download
 * callback arrives second stay silent. fillAvatarFrameProperties reads the json path that
 * prepareGiftEffect stored, so it only has an effect after that call. The rose PK helpers build an
 * EffectGiftSameBean with title texts, a play duration and rose svga settings.
 */
package app.gift.effect

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import app.gift.GiftRepo
import app.gift.util.GiftEffectUtil
import app.gift.util.ImageUrlUtil
import app.common.dp2px
import feature.gift.GiftModule
import app.logging2.LogWriter
import app.util.JsonUtils
import app.coroutine2.Globals
import app.text.isNullish
import app.router.Router2
import app.services.ServiceLocator
import app.config6.ConfigManager
import app.gift2.FenraRiaUtil
import app.pribevel.ServiceContract
import gift.tracking.GiftTracker
import app.resources2.DimenIds
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.common.bean.EffectGiftSameBean
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

object GiftEffectManager {
    private val TAG: String = GiftEffectManager::class.java.simpleName

    /**
     * Bound to the main Looper, so download timeout runnables run on the main thread;
     * checkAndDownload posts them delayed and removes them when a download result arrives first.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Uses a safe call, so nothing is logged when ServiceLocator has no LogWriter registered.
     */
    private fun log(tag: String, content: String) {
        ServiceLocator.getService(LogWriter::class.java)?.i(tag, content)
    }

    /**
     * 根据本地资源确定礼物动效类型与路径，返回处理后的 GiftSend
     */
    @JvmStatic
    fun prepareGiftEffect(storageData: GiftSend?): GiftSend? {
        //处理技能礼物。
        if (storageData?.isSkillEffect == true && storageData.skillInfo != null) {
            // Only skill sends that carry skillInfo take this path; a skill send with null
            // skillInfo falls through to the ordinary gift logic below.
            return prepareSkillEffect(storageData)
        }
        //处理普通礼物。
        return storageData?.gift?.let { gift ->
            //人脸礼物：更新人脸资源，缺失时下载礼物资源
            if (with(GiftEffectUtil) { storageData.isSelfTarget() }) {
                // Face branch, taken only when isSelfTarget holds and special.face is set: the
                // face-track bundle is refreshed, and if it is still missing a background download
                // starts with a no-op callback. Nothing waits for that download, so this send's
                // type is still chosen from the files present right now.
                storageData.special?.let {
                    if (it.face) {
                        GiftEffectUtil.updateFaceTrackBundle(gift, null)
                        val hasFaceTrack = with(GiftEffectUtil) { storageData.hasFaceTrackBundle() }
                        if (!hasFaceTrack) {
                            GiftRepo.downloader()?.download(
                                FenraRiaCompatDownloadBean(
                                    gift.id.toString(),
                                    gift.special_effects_url,
                                    gift.h265Url,
                                    digest = gift.digest,
                                    h265Digest = gift.h265Digest,
                                    lower_url = gift.compress_lower_url,
                                    lower_digest = gift.compress_lower_digest
                                ),
                                true,
                                SilentDownloadCallback
                            )
                        }
                    }
                }
            }

            //确定动效文件与类型
            val effectData = GiftSend.EffectData()
            // Svga and sound files use fixed relative paths keyed by gift id; a nullish resolved
            // path is treated below as "file absent".
            val svgaEffectPath = "svga_res/gift_id_${gift.id}.svga"
            var svgaEffectAbsPath =
                FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), svgaEffectPath)
            val soundEffectPath = "svga_res/music_${gift.id}.mp3"
            val soundEffectAbsPath =
                FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), soundEffectPath)
            // The mp4 location comes from the downloader's own naming rather than from a fixed
            // pattern, so it matches where downloads are written.
            val mp4EffectPath = GiftRepo.downloader().getFenraRiaPath(gift.id.toString())
            var mp4EffectAbsPath =
                FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), mp4EffectPath)

            //mp4 与 svga 同时存在时只保留较新的文件
            if (!isNullish(mp4EffectAbsPath) && !isNullish(
                    svgaEffectAbsPath
                ) && gift.category != Gift.getGiftTypeRing()
            ) {
                // When both files exist (ring gifts excepted), the older one is blanked to "" so
                // the checks below see it as missing. Example: mp4 modified at 2000 and svga at
                // 1500 clears the svga path; equal times clear the mp4 path, so svga wins ties
                // here.
                val mp4FileModifiedTime = File(mp4EffectAbsPath).lastModified()
                val svgaFileModifiedTime = File(svgaEffectAbsPath).lastModified()
                if (mp4FileModifiedTime > svgaFileModifiedTime) {
                    svgaEffectAbsPath = ""
                } else {
                    mp4EffectAbsPath = ""
                }
                GiftModule.logger()
                    .i(TAG, "mp4FileModifiedTime: $mp4FileModifiedTime ,svgaFileModifiedTime:$svgaFileModifiedTime")
            }

            var type: GiftSend.GiftType? = null
            GiftModule.logger()
                .i(TAG, "setEffect :: svgaEffectPath = $svgaEffectPath, svgaEffectAbsPath = $svgaEffectAbsPath\nsoundEffectPath = $soundEffectPath, soundEffectAbsPath = $soundEffectAbsPath\nmp4EffectPath = $mp4EffectPath, mp4EffectAbsPath = $mp4EffectAbsPath")

            // Mp4 is chosen only if its file exists and the downloader reports no download needed;
            // otherwise svga is used if present. The sound path is attached along with the svga
            // path even when it resolved nullish.
            if (!isNullish(mp4EffectAbsPath) && !GiftRepo.downloader().needDownload(
                    FenraRiaCompatDownloadBean(
                        gift.id.toString(),
                        gift.special_effects_url,
                        gift.h265Url,
                        digest = gift.digest,
                        h265Digest = gift.h265Digest,
                        lower_url = gift.compress_lower_url,
                        lower_digest = gift.compress_lower_digest
                    )
                )
            ) {
                type = GiftSend.GiftType.Mp4
                effectData.mp4EffectAbsPath = mp4EffectAbsPath
            } else if (!isNullish(svgaEffectAbsPath)) {
                type = GiftSend.GiftType.SVGA
                effectData.svgaEffectAbsPath = svgaEffectAbsPath
                effectData.soundEffectAbsPath = soundEffectAbsPath
                // Avatar-category gifts played as svga get name, greeting, expiry and avatar
                // overlays filled in.
                if (gift.category == Gift.getGiftTypeAvatar()) {
                    applyAvatarFrameTexts(storageData, effectData)
                }
            }

            //戒指礼物：优先 mp4，其次戒指专用 svga
            if (gift.category == Gift.getGiftTypeRing()) {
                // Ring gifts override the choice above: a present mp4 wins without the
                // needDownload check, then the ring-specific svga, else type becomes null. In that
                // last case the price-based fallback below runs.
                val ringSvgaFilePath =
                    "svga_res/ring_gift_id_${
                        storageData.gift?.id?.toString() ?: "null"
                    }.svga"
                val ringSvgaAbsPaths =
                    FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), ringSvgaFilePath)
                if (!isNullish(mp4EffectAbsPath)) {
                    type = GiftSend.GiftType.Mp4
                    effectData.mp4EffectAbsPath = mp4EffectAbsPath
                } else if (!isNullish(ringSvgaAbsPaths)) {
                    type = GiftSend.GiftType.SVGA
                    effectData.svgaEffectAbsPath = ringSvgaAbsPaths
                } else {
                    type = null
                }
            }


            //无本地动效时按价格区分类型，并下载资源
            if (type == null) {
                // Reached when no playable local file was found. The price threshold is strict:
                // price 999 gives LowPrice and 1000 gives HighPrice. A fire-and-forget download
                // also starts so that later sends of this gift can find the files.
                type = if (gift.price < 1000) {
                    GiftSend.GiftType.LowPrice
                } else {
                    GiftSend.GiftType.HighPrice
                }
                GiftRepo.downloader().download(
                    FenraRiaCompatDownloadBean(
                        gift.id.toString(),
                        gift.special_effects_url,
                        gift.h265Url,
                        digest = gift.digest,
                        h265Digest = gift.h265Digest,
                        lower_url = gift.compress_lower_url,
                        lower_digest = gift.compress_lower_digest
                    ),
                    true,
                    SilentSkillCallback
                )
            }

            // Svga gifts flagged multi_mic_effect_flag are relabelled MIC_FLY; the resolved paths
            // stay the same.
            if (type == GiftSend.GiftType.SVGA) {
                type = if (gift.multi_mic_effect_flag) {
                    GiftSend.GiftType.MIC_FLY
                } else {
                    GiftSend.GiftType.SVGA
                }
            }

            // Mic-effect, avatar-frame and official announcement gifts collect every resource path
            // again on their own. Any path found here overwrites one set earlier, and the ring
            // mp4/svga choice is ignored.
            if (gift.category == Gift.getGiftTypeMicEffect() || gift.avatar_frame_effect_flag || storageData.officialAnnouncementGift) {
                val pngAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), "svga_res/gift_id_${gift.id}.png")
                val svgaAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), "svga_res/gift_id_${gift.id}.svga")
                val svgaRecommandAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), "svga_res/avatar_gift_id_${gift.id}.svga")
                val mp4AbsPath = GiftRepo.downloader().getFenraRiaPath(gift.id.toString()).let { path ->
                    FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), path)
                }
                val jsonLocalPropertiesAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), "svga_res/gift_id_${gift.id}.json")


                if (!isNullish(mp4AbsPath)) {
                    effectData.mp4EffectAbsPath = mp4AbsPath
                }

                // Avatar-frame gifts take the avatar_-prefixed svga instead of the generic one; if
                // it is absent, the earlier svga path is kept.
                if (gift.avatar_frame_effect_flag) {
                    if (!isNullish(svgaRecommandAbsPath)) {
                        effectData.svgaEffectAbsPath = svgaRecommandAbsPath
                    }
                } else {
                    if (!isNullish(svgaAbsPath)) {
                        effectData.svgaEffectAbsPath = svgaAbsPath
                    }
                }

                if (!isNullish(pngAbsPath)) {
                    effectData.pngAbsPath = pngAbsPath
                }

                // This json path is what fillAvatarFrameProperties later parses into
                // giftLocalProperties.
                if (!isNullish(jsonLocalPropertiesAbsPath)) {
                    effectData.jsonLocalPropertiesPath = jsonLocalPropertiesAbsPath
                }

            }

            // Type overrides apply in this order, each later one winning: mic effect, then avatar
            // frame or announcement, then mount.
            if (gift.category == Gift.getGiftTypeMicEffect()) {
                type = GiftSend.GiftType.MIC_EFFECT
            }

            //头像框或官方公告礼物
            if (gift.avatar_frame_effect_flag ||
                storageData.officialAnnouncementGift) {
                type = GiftSend.GiftType.FLOAT_AVATAR_NICKNAME
            }

            // Mount effects always become Mp4 with the resolver's path. Here the file is not
            // checked for existence and needDownload is not consulted.
            if (storageData.isMountEffect) {
                type = GiftSend.GiftType.Mp4
                effectData.mp4EffectAbsPath =
                    GiftMountPathResolver.getFullMountPath(gift.id.toString())
            }

            GiftModule.logger().i(TAG, "setEffect :: effectType = $type")
            // A still-null type becomes DEFAULT; the input object is mutated in place and
            // returned, not copied.
            storageData.type = type ?: GiftSend.GiftType.DEFAULT
            storageData.effect = effectData
            storageData
        }
    }

    /**
     * 根据本地技能资源文件确定动效类型与路径
     */
    fun prepareSkillEffect(storageData: GiftSend): GiftSend {
        // With null skillInfo the send is returned untouched; neither type nor effect is assigned.
        storageData.skillInfo?.let { skillInfo ->
            val effectData = GiftSend.EffectData()

            // 准备 SVGA 路径
            val svgaEffectPath = "skill_res/skill_effect_id_${skillInfo.skill_id}.svga"
            // 准备 MP4 路径
            val mp4EffectPath = "skill_res/skill_effect_id_${skillInfo.skill_id}.mp4"

            // 解析绝对路径
            val mp4EffectAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), mp4EffectPath)
            val svgaEffectAbsPath = FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), svgaEffectPath)

            // 检查文件可用性
            val isSvgaAvailable = svgaEffectAbsPath != null && !isNullish(svgaEffectAbsPath)
            val isMp4Available = mp4EffectAbsPath != null && !isNullish(mp4EffectAbsPath)

            // 获取修改时间，两者都存在时以较新的文件为准
            val svgaModifiedTime = if(svgaEffectAbsPath != null) File(svgaEffectAbsPath).lastModified() else 0L
            val mp4ModifiedTime = if(mp4EffectAbsPath != null) File(mp4EffectAbsPath).lastModified() else 0L

            // 根据文件可用性与更新时间选择 GiftType 和 resPath
            var type: GiftSend.GiftType? = null
            when {
                isMp4Available && isSvgaAvailable -> {
                    // Unlike the gift path, ties go to mp4 here (>=). Example: both files modified
                    // at 1500 selects mp4.
                    if (mp4ModifiedTime >= svgaModifiedTime) {
                        effectData.mp4EffectAbsPath = mp4EffectAbsPath
                        type = GiftSend.GiftType.Mp4
                    } else {
                        effectData.svgaEffectAbsPath = svgaEffectAbsPath
                        type = GiftSend.GiftType.SVGA
                    }
                }
                isMp4Available -> {
                    effectData.mp4EffectAbsPath = mp4EffectAbsPath
                    type = GiftSend.GiftType.Mp4
                }
                isSvgaAvailable -> {
                    effectData.svgaEffectAbsPath = svgaEffectAbsPath
                    type = GiftSend.GiftType.SVGA
                }
                else -> {
                    type = null
                }
            }

            // Every branch fills only the path of the chosen format, so EffectData never carries
            // both an mp4 and an svga path here.
            storageData.type = type ?: GiftSend.GiftType.DEFAULT
            storageData.effect = effectData

            return storageData
        }
        return storageData
    }

    /**
     * 检查礼物/技能资源是否需要下载，需要时下载，超时后回调失败
     */
    @JvmStatic
    fun checkAndDownload(
        storageData: GiftSend?,
        timeout: Long = 10000,
        cb: (GiftSend?, Boolean, String?) -> Unit
    ) {
        // A timeout of 0 skips all checks: success is reported and tracked immediately, and no
        // download is attempted.
        if (timeout == 0L) {
            cb.invoke(storageData, true, null)
            GiftTracker.trackDownloadCheck(
                storageData?.gift?.id,
                storageData?.gift?.special_effects_url,
                true,
                null
            )
            return
        }
        if (storageData?.isSkillEffect == true) {
            val storageSkillId = storageData.skillInfo?.skill_id
            val storageResource = storageData.skillInfo?.resource
            // Skill resources are checked through pribeVelManager's dispatch with the skill id and
            // resource. A null id is passed as the string "null".
            val needDownload = ServiceContract.pribeVelManager().dispatch(
                storageSkillId?.toString() ?: "null",
                storageResource
            )
            log(TAG, "checkAndDownload::isSkillEffect::needDownload = $needDownload,id = $storageSkillId")
            if (needDownload) {
                GiftModule.logger().i(TAG, "checkAndDownload::needDownload = true,id = $storageSkillId，timeout=$timeout")
                // This flag is shared by the timeout runnable and the download callbacks. The
                // timeout sets it, so a result that arrives later is dropped and cb is invoked
                // only once per send. Example: with the default 10000 ms and no result by then, cb
                // receives (storageData, false, "timeout").
                val isTimeout = Ref.BooleanRef()
                val runnable = Runnable { onSkillDownloadTimeout(isTimeout, cb, storageData) }
                mainHandler.postDelayed(runnable, timeout)
                // The block runs later through dispatchSkill; if the timeout has already fired by
                // then, the download is never started.
                ServiceContract.pribeVelManager().dispatchSkill {
                    if (isTimeout.element) {
                        return@dispatchSkill
                    }
                    ServiceContract.pribeVelManager().download(
                        storageData.skillInfo?.skill_id.toString(),
                        true,
                        storageData.skillInfo?.resource
                    ) { success ->
                        if (isTimeout.element) {
                            return@download
                        }
                        // Removing the pending runnable stops a timeout from reporting failure
                        // after a real result has already been delivered.
                        mainHandler.removeCallbacks(runnable)
                        if (success) {
                            cb.invoke(storageData, true, null)
                            GiftTracker.trackDownloadCheck(
                                storageData.skillInfo?.skill_id,
                                storageData.skillInfo?.resource,
                                true,
                                null
                            )
                            GiftModule.logger()
                                .i(TAG, "checkAndDownload::needDownload::id = ${storageData.skillInfo?.skill_id}, download success")
                        } else {
                            // Download failure passes null as the send, while a timeout passes the
                            // original storageData; callers can tell the two apart by this and by
                            // the message.
                            cb.invoke(null, false, "download fail")
                            GiftTracker.trackDownloadCheck(
                                storageData.skillInfo?.skill_id,
                                storageData.skillInfo?.resource,
                                false,
                                "download fail"
                            )
                            GiftModule.logger()
                                .i(TAG, "checkAndDownload::needDownload::id = ${storageData.skillInfo?.skill_id}, download fail")
                        }
                    }
                }
            } else {
                GiftModule.logger().i(TAG, "checkAndDownload::needDownload = false,id = $storageSkillId")
                cb.invoke(storageData, true, null)
            }
        } else {
            // With a null send or gift, the id becomes the string "null" and the download bean is
            // built from nulls.
            val id = storageData?.gift?.id.toString()
            val needDownload = GiftRepo.downloader().needDownload(
                FenraRiaCompatDownloadBean(
                    storageData?.gift?.id.toString(),
                    storageData?.gift?.special_effects_url,
                    storageData?.gift?.h265Url,
                    digest = storageData?.gift?.digest,
                    h265Digest = storageData?.gift?.h265Digest,
                    lower_url = storageData?.gift?.compress_lower_url,
                    lower_digest = storageData?.gift?.compress_lower_digest
                )
            )
            log(TAG, "checkAndDownload::isNormalGift::needDownload = $needDownload,id = $id")
            // This mirrors the skill branch: a delayed timeout, a download with its own callback,
            // and the shared flag guarding both sides.
            if (needDownload) {
                GiftModule.logger().i(TAG, "checkAndDownload::needDownload = true,id = $id，timeout=$timeout")
                val isTimeout = Ref.BooleanRef()
                val runnable = Runnable { onGiftDownloadTimeout(isTimeout, cb, storageData) }
                mainHandler.postDelayed(runnable, timeout)
                GiftRepo.downloader().download(
                    FenraRiaCompatDownloadBean(
                        storageData?.gift?.id.toString(),
                        storageData?.gift?.special_effects_url,
                        storageData?.gift?.h265Url,
                        digest = storageData?.gift?.digest,
                        h265Digest = storageData?.gift?.h265Digest,
                        lower_url = storageData?.gift?.compress_lower_url,
                        lower_digest = storageData?.gift?.compress_lower_digest
                    ),
                    true
                ) { success ->
                    log(TAG, "checkAndDownload::isNormalGift::downSingleFenraRia:,id = $id,success = $success,isTimeout = ${isTimeout.element},url=${storageData?.gift?.special_effects_url},h265Url=${storageData?.gift?.h265Url}")
                    if (isTimeout.element) {
                        return@download
                    }
                    mainHandler.removeCallbacks(runnable)
                    if (success) {
                        cb.invoke(storageData, true, null)
                        GiftTracker.trackDownloadCheck(
                            storageData?.gift?.id,
                            storageData?.gift?.special_effects_url,
                            true,
                            null
                        )
                        GiftModule.logger()
                            .i(TAG, "checkAndDownload::needDownload::id = $id, download success")
                    } else {
                        cb.invoke(null, false, "download fail")
                        GiftTracker.trackDownloadCheck(
                            storageData?.gift?.id,
                            storageData?.gift?.special_effects_url,
                            false,
                            "download fail"
                        )
                        GiftModule.logger()
                            .i(TAG, "checkAndDownload::needDownload::id = $id, download fail")
                    }
                }
            } else {
                GiftModule.logger().i(TAG, "checkAndDownload::needDownload = false,id = $id")
                // When no download is needed, the check is tracked as success before cb is
                // invoked.
                GiftTracker.trackDownloadCheck(
                    storageData?.gift?.id,
                    storageData?.gift?.special_effects_url,
                    true,
                    null
                )
                cb.invoke(storageData, true, null)
            }
        }
    }

    /**
     * The flag is set before cb runs, so a download callback that arrives afterwards returns early
     * instead of reporting a second time.
     */
    private fun onSkillDownloadTimeout(
        prepareFlag: Ref.BooleanRef,
        cb: (GiftSend?, Boolean, String?) -> Unit,
        storageData: GiftSend
    ) {
        prepareFlag.element = true
        cb.invoke(storageData, false, "timeout")
        GiftTracker.trackDownloadCheck(
            storageData.skillInfo?.skill_id,
            storageData.skillInfo?.resource,
            false,
            "timeout"
        )
        GiftModule.logger()
            .i(TAG, "checkAndDownload::id = ${storageData.skillInfo?.skill_id}, download timeout")
    }

    /**
     * Same as the skill timeout, but it tracks the gift id and effects url; the send may be null
     * here.
     */
    private fun onGiftDownloadTimeout(
        prepareFlag: Ref.BooleanRef,
        cb: (GiftSend?, Boolean, String?) -> Unit,
        storageData: GiftSend?
    ) {
        prepareFlag.element = true
        cb.invoke(storageData, false, "timeout")
        GiftTracker.trackDownloadCheck(
            storageData?.gift?.id,
            storageData?.gift?.special_effects_url,
            false,
            "timeout"
        )
        GiftModule.logger()
            .i(TAG, "checkAndDownload::id = ${storageData?.gift?.id}, download timeout")
    }

    /**
     * Both silent callbacks are no-ops, used by the background downloads in prepareGiftEffect
     * whose results are not needed.
     */
    private object SilentDownloadCallback : (Boolean) -> Unit {
        override fun invoke(s: Boolean) {}
    }

    private object SilentSkillCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {}
    }

    /**
     * Only avatar-frame or announcement gifts are touched: the json file at
     * effect.jsonLocalPropertiesPath is parsed into GiftLocalProperties. Any exception from
     * reading or parsing is caught, and the input is returned unchanged. A null send or a null
     * gift yields null.
     */
    fun fillAvatarFrameProperties(storageData: GiftSend?) =
        runCatching {
            storageData?.gift?.let {
                if(!it.avatar_frame_effect_flag && !storageData.officialAnnouncementGift) {
                    return@let storageData
                }
                // If effect or its json path is null, the let is skipped and the send is returned
                // without properties.
                storageData.effect?.jsonLocalPropertiesPath?.let {
                    if(isNullish(it)) {
                        return@let storageData
                    }
                    val jsonFileString = File(it).readText()
                    val giftLocalProperties = JsonUtils.fromJson(jsonFileString, GiftSend.GiftLocalProperties::class.java)
                    if(storageData.effect == null) {
                        storageData.effect = GiftSend.EffectData()
                    }
                    storageData.effect?.giftLocalProperties = giftLocalProperties
                }
                storageData
            }
        }.getOrElse { storageData }

    /**
     * Play duration in milliseconds. Gift ids in the fixed list get 7000; otherwise a price above
     * 199 gets 5000, and anything else gets 3000. Example: price 200 gives 5000, and price 199
     * gives 3000. A null gift counts as id 0 and price 0, which gives 3000.
     */
    fun setBeanDuration(bean: EffectGiftSameBean?) {
        bean?.let {
            val specialGift = arrayOf(
                8,
                21,
                49,
                87,
                88,
                89
            )
            val duration = if (specialGift.contains(bean.gift?.id ?: 0)) {
                7 * 1000L
            } else if ((bean.gift?.price ?: 0) > 199) {
                5 * 1000L
            } else {
                3 * 1000L
            }
            bean.duration = duration
        }
    }

    /**
     * Returns null without a gift. The family factor is read from config and defaults to 100f.
     * Score = rosePrice × target count × gift_count × factor. Example: rosePrice 10, 3 targets,
     * gift_count 2, factor 100 gives 6000.
     */
    @JvmStatic
    fun buildRosePkScoreBean(storageData: GiftSend?): EffectGiftSameBean? {
        storageData?.gift ?: return null
        val roomName = Router2.navigateUrl("/get/room_name") as? String
        var familyFactor = (ConfigManager.getConfigPref().get() as AppConfiguration?)?.tt_ab_switch
            ?.ab_live_pk
            ?.pk_family_score_rate

        (familyFactor ?: 100f).let { f -> familyFactor = f }

        // A null or empty targets list counts as one recipient, so the score is never multiplied
        // by zero targets.
        val targetCount = storageData.targets.takeIf { !it.isNullOrEmpty() }?.size ?: 1
        val familyScore = (storageData.rosePrice * targetCount) * (storageData.gift?.gift_count ?: 1) * familyFactor!!

        val nameSb = StringBuilder()
        // Without a targets list, the single target's nickname is used (empty if absent);
        // otherwise all nicknames are joined with "、", with no separator after the last.
        if (storageData.targets.isNullOrEmpty()) {
            nameSb.append(storageData.target?.nickname ?: "")
        } else {
            storageData.targets?.forEachIndexed { index, it ->
                nameSb.append(it.nickname)
                if (index != (storageData.targets?.size ?: 0) - 1) {
                    nameSb.append("、")
                }
            }
        }

        val bean = EffectGiftSameBean().also {
            it.gift = storageData.gift
            it.member = storageData.member
            it.target = storageData.target
            it.targets = storageData.targets
            // A missing sender nickname is rendered as the literal text "null".
            it.title1 = "${storageData.member?.nickname ?: null.toString()} 送给 $nameSb"
            // toInt truncates the float score toward zero.
            it.title2 = "本家族+${familyScore.toInt()}积分"
            storageData.gift?.let { gift -> it.cacheQueue.add(gift) }
            it.type = GiftSend.GiftType.ROSE_PK_SCORE
        }

        // Duration decision
        setBeanDuration(bean)

        // Effect defaults
        bean.applyRoseEffect()

        return bean
    }

    /**
     * Prices below 500 leave effect unset. From 9000 upward the super rose svga is used with no
     * dynamic images. From 500 to 8999 rose_effect.svga is used, and images replace keys img_19
     * and img_20 in small, medium or large tiers: 500–1999 small, 2000–4999 medium, 5000 and above
     * large.
     */
    fun EffectGiftSameBean?.applyRoseEffect() {
        if (this == null) return
        val price = gift?.price ?: 0
        if (price < 500) return

        // A fresh EffectData is assigned to the bean before it is filled, replacing any effect the
        // bean already had.
        val effect = GiftSend.EffectData().also { this.effect = it }
        if ((gift?.price ?: 0) >= 9000) {
            effect.svgaName = "super_rose_effect.svga"
        } else {
            effect.svgaName = "rose_effect.svga"

            this.effect?.dynamicImageKeyList = arrayOf(
                "img_19",
                "img_20"
            )

            val url1 = when (gift?.price ?: 0) {
                in 500..1999 -> arrayOf("${DimenIds.roseSmallImg19}", "${DimenIds.roseSmallImg20}")
                in 2000..4999 -> arrayOf("${DimenIds.roseMediumImg19}", "${DimenIds.roseMediumImg20}")
                in 5000..Int.MAX_VALUE -> arrayOf("${DimenIds.roseLargeImg19}", "${DimenIds.roseLargeImg20}")
                else -> arrayOf("${DimenIds.roseSmallImg19}", "${DimenIds.roseSmallImg20}")
            }
            this.effect?.dynamicImageUrlList = url1

            // One setup entry per dynamic key, in key order.
            this.effect?.dynamicSetups = intArrayOf(2, 2)
        }
    }


    /**
     * Fills four parallel arrays indexed alike: keys, values (gift name, greeting, expiry text,
     * avatar URL) and setups. Three TextPaints follow, one for each of the first three entries, so
     * all of these lists must stay aligned when keys are added or reordered.
     */
    fun applyAvatarFrameTexts(
        send: GiftSend,
        effectData: GiftSend.EffectData,
    ) {
        effectData.dynamicImageKeyList = arrayOf(
            "HHMCtext",
            "SLNCtext",
            "YXQtext",
            "tx"
        )
        val ts = send.gift?.avatar_frame_expire_at
        val expireDate: String
        val expireTime: String
        if (ts != null && ts > 0) {
            // avatar_frame_expire_at is taken as seconds and multiplied by 1000 for Date.
            // Formatting uses the device's default time zone and locale. A null or non-positive
            // value leaves the expiry text empty.
            expireDate = SimpleDateFormat("M月d日").format(Date(ts * 1000))
            expireTime = SimpleDateFormat("HH:mm").format(Date(ts * 1000))
        } else {
            expireDate = ""
            expireTime = ""
        }
        val nick = send.member?.nickname.orEmpty()
        // An empty sender nickname switches the greeting to "恭喜获得"; the second paint below uses a
        // larger text size for that case.
        val hhmc = if (isNullish(nick)) "恭喜获得" else (nick + " 送给TA")
        // The target's avatar_url is preferred over avatar; the circle URL is reduced to an empty
        // string when null.
        val avatarUrl =
            ImageUrlUtil.toCircleUrl(send.target?.avatar_url ?: send.target?.avatar).orEmpty()

        if(!isNullish(avatarUrl)) {
            effectData.dynamicImageKeyList = arrayOf(
                "HHMCtext",
                "SLNCtext",
                "YXQtext",
                "tx"
            )
        }

        effectData.dynamicImageUrlList = arrayOf(
            send.gift?.name.orEmpty(),
            hhmc,
            if (ts != null && ts > 0) {
                "有效期至：$expireDate $expireTime"
            } else {
                ""
            },
            avatarUrl
        )
        // Three entries of 1 for the text values and 0 for the avatar URL entry, in the same order
        // as the keys.
        effectData.dynamicSetups = intArrayOf(1, 1, 1, 0)


        // The paints line up with the first three keys; the avatar entry has no paint. Sizes are
        // converted from dp with dp2px.
        effectData.dynamicTextPaintList = arrayListOf(
            //first
            TextPaint().apply {
                this.color = Color.parseColor("#84DCFF")
                this.textSize = 15f.dp2px()
                this.isFakeBoldText = true;
            },
            //second
            TextPaint().apply {
                this.color = Color.parseColor("#ffffff")
                if (isNullish(nick)) {
                    this.textSize = 11f.dp2px()
                } else {
                    this.textSize = 9f.dp2px()
                }
            },
            //third
            TextPaint().apply {
                this.color = Color.parseColor("#ffffff")
                this.textSize = 9f.dp2px()
            },
        )
    }
}
