package app.scene

/** The scene a gift panel is opened in (PanelResolver.resolvePanel). */
enum class PanelScene {
    OTHER,
}
