// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated from
// layout live_group_invite_member_fragment (the plugin is gone from Kotlin 2.x): the views the code
// names, each found by its id under the inflated view.
package kotlinx.android.synthetic.main.live_group_invite_member_fragment.view

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.fennevik.R

val View.rl_invite_member: RelativeLayout get() = findViewById(R.id.rl_invite_member)

val View.loading: UiKitLoadingView get() = findViewById(R.id.loading)

val View.refreshView: UiKitRefreshLayout get() = findViewById(R.id.refreshView)

val View.xrv_invite_friends: RecyclerView get() = findViewById(R.id.xrv_invite_friends)
