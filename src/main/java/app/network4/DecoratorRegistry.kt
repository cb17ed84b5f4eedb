/*
 * Holds a mutable list of ApiService instances that clearDecorators empties.
 */
package app.network4

class DecoratorRegistry {

    private val tag = DecoratorRegistry::class.java.simpleName

    val decorators = ArrayList<ApiService>()

    fun clearDecorators() {
        decorators.clear()
    }
}
