package app.text.render

enum class OverrideRenderMode {
    RENDER_OVERRIDE,//只描述覆写
    RENDER_OPEN,//只描述 open
    RENDER_OPEN_OVERRIDE//描述 open 和覆写
}
