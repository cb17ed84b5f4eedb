package app.message.visibility

import classifier.util.l1I1Ill11l_2
import classifier.util.lI111_2

object ProtectedStaticVisibility : lI111_2("protected_static", true) {

    override fun llIi1ilI1(): lI111_2 {
        return l1I1Ill11l_2.lIiiI1
    }

    override fun Ilili(): String {
        // Shown as plain protected with the static kind kept in a comment.
        return "protected/*protected static*/"
    }
}
