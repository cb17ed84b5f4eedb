package app.scene2

/**
 * Action Type
 *
 * @param action 动作
 */
enum class ActionType(val action: String) {
    /**
     * 下载
     */
    DOWNLOAD("download"),

    /**
     * 关闭
     */
    CLOSE("close")
}
