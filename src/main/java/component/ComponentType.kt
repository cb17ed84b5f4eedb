package component

/**
 * What a route opens: an Activity is started, a Fragment is created and handed back, a component
 * is created by its class.
 */
enum class ComponentType {
    ACTIVITY,
    FRAGMENT,
    COMPONENT
}
