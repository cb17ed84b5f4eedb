package ext.maskedball.api.router.core.handler.mask

import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupRootFragment
import route2.Route2

/**
 * Answers the masked-ball routes that ask for a class: "/mask/maskListRootClass" gives the class of
 * the masked-ball list root page, which the caller then creates.
 */
object MaskRouteHandler {
    fun getMaskListRootFragment(route: Route2): Any {
        return LiveGroupRootFragment::class.java
    }
}
