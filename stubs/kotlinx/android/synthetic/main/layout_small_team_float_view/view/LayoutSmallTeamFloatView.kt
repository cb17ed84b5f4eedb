// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated from
// layout layout_small_team_float_view (the plugin is gone from Kotlin 2.x): the views the code
// names, each found by its id under the view it was inflated into.
package kotlinx.android.synthetic.main.layout_small_team_float_view.view

import android.view.View
import android.widget.ImageView
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.fennevik.R

val View.image_avatar: ImageView get() = findViewById(R.id.image_avatar)

val View.avatar_ripple: UiKitSVGAImageView get() = findViewById(R.id.avatar_ripple)

val View.image_close: ImageView get() = findViewById(R.id.image_close)
