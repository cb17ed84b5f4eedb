/*
 * Audience roles with integer codes; PRESENT and MIC_SPEAKER share code 1.
 */
package live.common

/**
 * 备注：观众角色
 *
 */
enum class AudienceRole(val value: Int) {
    PRESENT(1),
    MIC_SPEAKER(1),
    AUDIENCE(2);       // 观众
}
