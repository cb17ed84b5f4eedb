/*
 * GiftTracker turns gift-related events into string-keyed maps and hands them to the collector
 * from ApmSdk. It does this in two ways. trackEvent and trackGiftSend fill a HashMap, adding a key
 * only when its argument is non-null, and pass it to report. The download, MD5 and resolution
 * checks pass a builder lambda to track, write every key, and let string templates turn nulls into
 * the text null. The panel helpers at the end go through trackEvent, and the object holds no
 * state.
 */
package gift.tracking

import apm.sdk.ApmSdk
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import app.roommode.BoxType
import app.roommode.PartyPageType

object GiftTracker {
    
    fun trackEvent(
        apmEvent: String,
        gift: Gift?,
        targetId: String? = null,
        sceneType: String? = null,
        boxCategory: String? = null,
        sceneId: String? = null,
        panelName: String? = null,
        recomId: String? = null,
        panelType: String? = null,
        errorMsg: String? = null,
        errorCode: String? = null,
        callback: ((HashMap<String, String>) -> Unit)? = null,
    ) {
        // Each optional argument adds its key only when non-null, so a reported map may lack any
        // of these keys.
        val map = hashMapOf<String, String>().apply {

            gift?.let {
                // operateId is the gift's hashCode as text. A null name becomes an empty string,
                // while the other gift fields use templates and show a null as null.
                put("operateId", "${gift.hashCode()}")
                put("giftId", "${gift.id}")
                put("giftName", gift.name ?: "")
                put("giftCount", "${gift.count}")
                put("giftPrice", "${gift.price}")
                put("giftCategory", "${gift.category}")
            }

            targetId?.let { put("targetId", targetId) }
            sceneType?.let { put("sceneType", sceneType) }
            boxCategory?.let { put("boxCategory", boxCategory) }
            // The key is spelled sceneID, with capitals, unlike the parameter.
            sceneId?.let { put("sceneID", sceneId) }
            panelName?.let { put("panelName", panelName) }
            recomId?.let { put("recomId", recomId) }
            panelType?.let { put("panelType", panelType) }
            errorCode?.let { put("errorCode", errorCode) }
            errorMsg?.let { put("errorMsg", errorMsg) }

            // The callback runs after all standard keys are written, so it can add keys or
            // overwrite any of them before the map is reported.
            callback?.invoke(this)
        }

        ApmSdk.getCollector().report(apmEvent, map)
    }

    fun trackFenraRiaSuccess(gift_id: String?, url: String?, fileSize: Float?) {
        ApmSdk.getCollector().track("/gift/download/gift_res/success") {
            put("gift_id", "$gift_id")
            put("url", "$url")
            put("file_size", "$fileSize")
        }
    }

    fun trackLowResolutionCheck(isH264Supported: Boolean, isH265Supported: Boolean, isLowResolutionDevice: Boolean) {
        ApmSdk.getCollector().track("/gift/mp4/check_low_resolution_device") {
            put("isVideoSizeSupportH264", "$isH264Supported")
            put("isVideoSizeSupportH265", "$isH265Supported")
            put("isLowResolutionDevice", "$isLowResolutionDevice")
        }
    }

    fun trackDownloadCheck(giftId: Int?, url: String?, success: Boolean, error: String?) {
        ApmSdk.getCollector().track("/gift/download/check_download") {
            put("giftId", "$giftId")
            put("success", "$success")
            put("url", "$url")
            put("error", error ?: "")
        }
    }

    fun trackGiftSend(
        apmEvent: String,
        page: String? = null,
        send: GiftSend? = null,
        lastSend: GiftSend? = null,
        queueCount: String? = null,
        error: String? = null,
        tag:String? = null) {
        // A var, because a skill effect renames the event. For example, /gift/send becomes
        // /skill/send. replace swaps every occurrence of gift, anywhere in the path.
        var eventName = apmEvent
        val map = hashMapOf<String, String>().apply {
            send?.let {
                if (send.isSkillEffect) {
                    eventName = apmEvent.replace("gift", "skill")

                    // When skillInfo or its nested objects are missing, these keys are still
                    // written, with the value null.
                    put("skillId", "${it.skillInfo?.skill_id}")
                    put("skillName", "${it.skillInfo?.skill_name}")
                    put("hitTimes", "${it.skillInfo?.hit_times}")

                    put("member", "${it.skillInfo?.member?.id}")
                    put("target", "${it.skillInfo?.target?.id}")

                    put("effectId", "${it.skillInfo?.buff_data?.effect_id}")
                    put("effectDeadline", "${it.skillInfo?.buff_data?.deadline_timestamp}")
                    put("effectReleaseAt", "${it.skillInfo?.buff_data?.release_timestamp}")
                } else {
                    put("operateId", "${send.hashCode()}")
                    put("effectType", "${send.type?.name}")
                    put("giftId", "${send.gift?.id}")
                    put("giftName", "${send.gift?.name}")
                    put("memberId", "${send.member?.id}")
                    put("targetId", "${send.target?.id}")
                    // This is true only when the gift exists and has a face. A null gift gives
                    // false.
                    put("isFace", "${send.gift?.face != null}")

                    // mp4EffectAbsPath is added only when both the effect and its path are
                    // non-null.
                    it.effect?.let { effect ->
                        effect.mp4EffectAbsPath?.let { path ->
                            put("mp4EffectAbsPath", path)
                        }
                    }

                }
            }

            page?.let { put("page",page) }

            lastSend?.let {
                // last_operateId is computed from the previous GiftSend in the same way as
                // operateId above.
                put("last_operateId", "${lastSend.hashCode()}")
            }

            queueCount?.let { put("queueCount", queueCount) }
            error?.let { put("error", error) }
            tag?.let { put("tag", tag) }
        }

        // eventName, not apmEvent, is reported, so skill sends appear under the renamed path.
        ApmSdk.getCollector().report(eventName, map)
    }

    fun trackMd5Check(giftId: String?, url: String?, success: Boolean, error: String?) {
        ApmSdk.getCollector().track("/gift/download/check_md5") {
            put("giftId", "$giftId")
            put("success", "$success")
            put("url", "$url")
            put("error", error ?: "")
        }
    }

    fun trackResError(giftId: String?, url: String?, errorMsg: String?) {
        ApmSdk.getCollector().track("/gift/download/gift_res/error") {
            put("gift_id", "$giftId")
            put("url", "$url")
            // status is always empty. With errorMsg timeout, msg is download error msg=timeout,
            // and a null errorMsg gives download error msg=null.
            put("status", "")
            put("msg", "download error msg=$errorMsg")
        }
    }

    // The gift panel's own traces: a tab switch, the mode shown with its target, a rose purchase.
    fun trackGiftPanelSwitch(mode: BoxType?, sceneId: String?) {
        // A null gift adds no gift keys. A null mode drops boxCategory, because trackEvent skips
        // null arguments.
        trackEvent("/gift/panel/switch", null, sceneId = sceneId, boxCategory = mode?.value)
    }

    fun trackGiftPanelMode(mode: BoxType?, target: Member?) {
        trackEvent("/gift/panel/mode", null, targetId = target?.id, boxCategory = mode?.value)
    }

    fun trackBuyRose(sceneType: PartyPageType?) {
        trackEvent("/gift/panel/buy_rose", null, sceneType = sceneType?.value)
    }
}
