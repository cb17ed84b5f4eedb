/*
 * Maps three route handlers to fragment classes: each ignores its Route2 argument and returns a
 * Class object, not an instance, typed as Any.
 */
package router.fragment

import com.daltavia.business.moment.ui.fragment.MemberDetailFragment
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
import route2.Route2

object FragmentRoutes {
    @JvmStatic
    fun memberDetailPage(route: Route2): Any {
        return MemberDetailFragment::class.java
    }

    @JvmStatic
    fun recommendMomentPage(route: Route2): Any {
        return RecommendMomentFragment::class.java
    }

    @JvmStatic
    fun momentCommentPage(route: Route2): Any {
        return MomentCommentFragment::class.java
    }

}
