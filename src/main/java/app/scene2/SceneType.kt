package app.scene2

/**
 * 场景类型
 *
 * @param scene 场景
 */
enum class SceneType(val scene: String) {
    /**
     * 自动
     */
    AUTO("auto"),

    /**
     * 手动
     */
    MANUAL("manual"),
}
