/*
 * Holds optional navigation parameters: a tag, a request code defaulting to -1, and untyped
 * receiver, transition and intent objects.
 */
package intentextra

/**
 * 跳转附加参数。
 */
public open class Extra(
    public var tag: String? = null,
    effect: Effect? = null,
    public var requestCode: Int = -1,
    public var resultReceiver: Any? = null,
    public var transitions: Any? = null,
    public val intent: Any? = null
) {
    override fun toString(): String = buildString {
        append("Extra(")
        append("tag=").append(tag)
        // effect is only a constructor parameter and is not stored, so null is written in its
        // place.
        append(",effect=").append(null as String?)
        append(",requestCode=").append(requestCode)
        // Only class names are printed for the untyped objects, not their contents.
        append(",resultReceiver=").append(resultReceiver?.javaClass?.simpleName)
        append(",transitions=").append(transitions?.javaClass?.simpleName)
        append(",intent=").append(intent?.javaClass?.simpleName)
        append(")")
    }
}
