/*
 * A classifier that can return the Java Class it stands for.
 */
package app.reflect.support

import kotlin.reflect.KClassifier

interface JvmClassProvider : KClassifier {
    fun getJavaClass(): Class<*>
}
