package live.common

/**
 * 备注：麦上角色
 *
 */
enum class MicRole(val value: Int) {
    /**
     * UNKNOWN uses -1, outside the range 1 to 4 used by the real roles.
     */
    UNKNOWN(-1),            // 未知
    HOST(1),                // 主播上麦
    CHORUS(2),              // 主播合唱
    AUDIENCE_IN_MIC(3),     // 观众连麦
    AUDIENCE_OFF_MIC(4)     // 观众离麦
}
