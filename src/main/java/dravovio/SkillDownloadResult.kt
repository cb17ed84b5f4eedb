/*
 * Builds one analytics event named "android_download_gift_result" that records a skill resource
 * download: a fixed modular flag, plus the skill id, scene, success flag, failure reason, URL and
 * zip file list from the constructor.
 */
package dravovio

import app.tracking3.TrackEvent

// 技能资源下载结果埋点
class SkillDownloadResult(skillId: String?, scene: String?,
                          success: Boolean, failReason: String?, url: String?,
                          zipFiles: String?) : TrackEvent("android_download_gift_result") {
    companion object {}

    /**
     * Every field is added while the event is built, so a new instance already holds all seven
     * keys; nullable arguments are handed to put unchanged.
     */
    init {
        put("modular", true)
        put("android_download_skill_id", skillId)
        put("android_download_skill_fail_scene", scene)
        put("android_download_skill_success", success)
        put("android_download_skill_fail_reason", failReason)
        put("android_download_skill_url", url)
        put("android_download_skill_zip_files", zipFiles)
    }

}
