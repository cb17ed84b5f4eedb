package app.message.visibility

import classifier.util.l1I1Ill11l_2
import classifier.util.lI111_2

object PackageVisibility : lI111_2("package", false) {

    /**
     * Returns 0 for itself, 1 when l1I1Ill11l_2.Ilili accepts the other visibility, and -1
     * otherwise.
     */
    override fun iI1ill1I(visibility: lI111_2): Int? {
        if (this === visibility) {
            return 0
        }
        return when {
            l1I1Ill11l_2.Ilili(visibility) -> {
                1
            }
            else -> {
                -1
            }
        }
    }

    override fun llIi1ilI1(): lI111_2 {
        return l1I1Ill11l_2.lIiiI1
    }

    override fun Ilili(): String {
        return "public/*package*/"
    }
}
