/*
 * Fetches skill data from SkillApi and hands each result to UI observers through its WrapLivedata
 * fields. Every public load method starts one request through the request DSL and registers
 * separate response, failure and error handlers, all of which publish with postValue. The two
 * preview methods merge server data into the SkillBean they are given and post the untouched bean
 * when the call fails. releaseSkill checks the room, skill and target before it calls the server,
 * then reports the outcome through trackSkillRelease.
 */
package com.fennevik.skill.viewmodel

import androidx.lifecycle.ViewModel
import apm.sdk.ApmSdk as StatisticsReporter
import com.fennevik.skill.bean.SelfAssetsBean
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.bean.SkillResultBean
import com.fennevik.skill.bean.SkillWrapperBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import member.skill.api.SkillApi
import app.coroutine2.Globals.ToastUtils

class SkillViewModel : ViewModel() {

    val skillWrapperLiveData = WrapLivedata<SkillWrapperBean>()

    val skillLiveData = WrapLivedata<SkillBean>()

    val skillUpdateLiveData = WrapLivedata<SkillBean>()

    val hitResultLiveData = WrapLivedata<SkillResultBean>()

    val releaseResultLiveData = WrapLivedata<SkillResultBean>()

    val selfAssetsLiveData = WrapLivedata<SelfAssetsBean>()

    /**
     * Last asset response received by loadSelfAssets, kept for direct reads alongside the
     * LiveData.
     */
    var selfAssets: SelfAssetsBean? = null

    /**
     * 拉取技能列表
     */
    fun loadSkillList(targetId: String) {
        ApiClient.getDefaultService(SkillApi::class.java).getSkillInfo(targetId).request {
            setOnResponse { _, t ->
                t?.skillList?.apply {
                    // Only lists with two or more entries are sorted, in place and ascending by
                    // skillId; compareValues puts null ids first, so ids 3, null, 1 become null,
                    // 1, 3.
                    if (size > 1) {
                        this.sortWith(Comparator { skill1, skill2 ->
                            val skillId1 = skill1.skillId
                            val skillId2 = skill2.skillId
                            compareValues(skillId1, skillId2)
                        })
                    }
                }
                // A null body is posted as-is, so observers must handle null.
                skillWrapperLiveData.postValue(t)
            }
            // Failures are ignored here, so skillWrapperLiveData keeps whatever value it held
            // before.
            setOnFailure { request, cause -> }
            setOnError { request, error -> }
        }
    }

    /**
     * 拉取技能结果
     */
    fun loadSkillResult(skillUuid: Int, skillLevel: Int) {
        ApiClient.getDefaultService(SkillApi::class.java).upgradeSkill(skillUuid, skillLevel).request {
            setOnResponse { _, t ->
                hitResultLiveData.postValue(t)
            }
            // Posting null on failure or error tells observers the upgrade produced no result.
            setOnFailure { request, cause -> hitResultLiveData.postValue(null) }
            setOnError { request, error -> hitResultLiveData.postValue(null) }
        }
    }

    /**
     * 拉取可提升预览 升级技能
     */
    fun loadSkillDetail(skillBean: SkillBean?) {
        // A null bean or skillId posts null and sends no request.
        val skillId = skillBean?.skillId ?: run {
            skillLiveData.postValue(null)
            return
        }
        ApiClient.getDefaultService(SkillApi::class.java).previewSkillUpgrade(skillId).request {
            setOnResponse { _, t ->
                val data = t?.skillData
                // A response with no body or no skillData posts nothing.
                if (t != null && data != null) {
                    skillLiveData.postValue(data.insertSkillInfo(skillBean, extraUpRate = t.extraUpRate))
                }
            }
            // On failure, observers get the original bean back without preview data.
            setOnFailure { _, _ -> skillLiveData.postValue(skillBean) }
            setOnError { _, _ -> skillLiveData.postValue(skillBean) }
        }
    }

    /**
     * 预览 释放命中率
     *
     * @param atUid 目标用户的ID
     */
    fun loadSkillHitRate(skillBean: SkillBean?, atUid: String?) {
        // Each missing input, including a room id that is not an Int, returns silently with
        // nothing posted.
        if (skillBean == null) return
        val skillId = skillBean.skillId ?: return
        if (atUid == null || atUid.isBlank()) return
        val roomId = Router2.navigateUrl("/get/room_id") as? Int ?: return
        ApiClient.getDefaultService(SkillApi::class.java).previewSkillRelease(atUid, skillId, roomId).request {
            setOnResponse { _, t ->
                val data = t?.skillData
                if (t != null && data != null) {
                    // Hit rate and both skill levels go in positionally as the second to fourth
                    // arguments.
                    skillUpdateLiveData.postValue(data.insertSkillInfo(skillBean, t.hitRate, t.memberSkillLv, t.targetSkillLv))
                }
            }
            setOnFailure { _, _ -> skillUpdateLiveData.postValue(skillBean) }
            setOnError { _, _ -> skillUpdateLiveData.postValue(skillBean) }
        }
    }

    fun loadSelfAssets() {
        ApiClient.getDefaultService(SkillApi::class.java).getAssets().request {
            setOnResponse { _, t ->
                selfAssets = t
                selfAssetsLiveData.postValue(t)
            }
            // Errors leave both selfAssets and its LiveData unchanged.
            setOnError { _, _ -> }
            setOnFailure { _, _ -> }
        }
    }

    /**
     * 释放技能
     * @param publicUid 受攻击用户的ID
     * @param skillId 要释放的技能ID
     */
    fun releaseSkill(skillId: Int?, publicUid: String?, count: Int, costType: Int) {
        // The checks run in the order room, skill, target; the first one that fails shows its
        // toast and stops the release.
        val roomId = Router2.navigateUrl("/get/room_id") as? Int
        if (roomId == null) {
            ToastUtils.showToast("\u60a8\u5f53\u524d\u4e0d\u5728\u76f4\u64ad\u95f4\u4e2d\uff0c\u4e0d\u80fd\u91ca\u653e\u6280\u80fd")
            return
        }
        if (skillId == null) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u8981\u91ca\u653e\u7684\u6280\u80fd")
            return
        }
        if (publicUid == null || publicUid.isBlank()) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u8981\u653b\u51fb\u7684\u5bf9\u8c61")
            return
        }
        ApiClient.getDefaultService(SkillApi::class.java).releaseSkill(publicUid, skillId, roomId, count, costType).request {
            setOnResponse { _, t ->
                releaseResultLiveData.postValue(t)
                // Posting happens before tracking, and success is recorded together with the
                // result.
                trackSkillRelease(skillId, publicUid, count, costType, roomId, true, null, t)
            }
            setOnFailure { _, e ->
                releaseResultLiveData.postValue(null)
                trackSkillRelease(skillId, publicUid, count, costType, roomId, false, e?.message, null)
            }
            setOnError { _, error ->
                releaseResultLiveData.postValue(null)
                trackSkillRelease(skillId, publicUid, count, costType, roomId, false, "code:${error?.code}", null)
            }
        }
    }

    /**
     * Every value is stored with toString, so a null argument is recorded as the text "null".
     */
    private fun trackSkillRelease(skillId: Int?, targetUid: String?, count: Int, costType: Int, roomId: Int?, success: Boolean?, errorMsg: String?, result: SkillResultBean?) {
        StatisticsReporter.collector.track("/friend_live/skill/release") {
            this["skill_id"] = skillId.toString()
            this["target_id"] = targetUid.toString()
            this["use_time"] = count.toString()
            this["cost_type"] = costType.toString()
            this["room_id"] = roomId.toString()
            this["success"] = success.toString()
            this["error"] = errorMsg.toString()
            // hitTimes is null whenever result is null, which is the case for every failed
            // release.
            val hitTimes = result?.hitTimes
            this["result_hit_times"] = hitTimes.toString()
        }
    }

}
