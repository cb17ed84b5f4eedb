/*
 * Shows a link card for a moment's shared tag and opens the tag's href through the "/webview"
 * route when tapped. bindData hides the card when the moment or tag is missing or the tag id is 0.
 * Otherwise it fills the title, description and image and sets the click handler. setTheme
 * recolours the card and the description text only when the current theme has a positive id. The
 * layout is inflated once in init, so both methods can look up child views at any time.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes

import com.daltavia.business.moment.R
import com.daltavia.core.uikit.view.stateview.StateLinearLayout
import com.daltavia.feature.moment.common.bean.Moment

import framework.base.media.image.loader.ImageLoader
import framework.base.core.router.FragmentTrackHelper2
import framework.base.feature.moment.config.theme.ThemeColors

class MomentShareTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG: String = MomentShareTagView::class.java.name

    private var moment: Moment? = null

    init {
        inflate(context, R.layout.moment_share_tag, this)
    }

    fun bindData(moment: Moment?) {

        // A null moment, a null tag and a null id all become 0, which hides the card.
        val tagId = moment?.share_moment_tag?.id ?: 0

        if (tagId == 0) {
            this.findViewById<StateLinearLayout>(R.id.link_layout).visibility = View.GONE
            return
        }

        this.findViewById<StateLinearLayout>(R.id.link_layout).visibility = View.VISIBLE
        this.findViewById<StateLinearLayout>(R.id.link_layout).visibility = View.VISIBLE
        // On each tap, builds a "/webview" route with the tag's href as page_url and navigates to
        // it. The handler reads the moment captured from this bindData call.
        this.findViewById<StateLinearLayout>(R.id.link_layout).setOnClickListener {
            val route = FragmentTrackHelper2.build("/webview")
            route.withString("page_url", "${moment?.share_moment_tag?.href}")
            route.navigate()
        }

        this.findViewById<TextView>(R.id.link_text_title).text =
            moment?.share_moment_tag?.name

        this.findViewById<TextView>(R.id.link_text_desc).text =
            moment?.share_moment_tag?.desc

        this.findViewById<ImageView>(R.id.link_avatar).run {
            ImageLoader.load(
                this,
                moment?.share_moment_tag?.img,
                R.drawable.moment_avatar_bg,
                true
            )
        }
    }

    fun setTheme() {

        // ThemeColors.instance supplies the current theme id and the colour strings used below.
        val colors = ThemeColors.instance

        colors.let {

            // A themeId of 0 or less leaves the layout's own colours. Color.parseColor accepts
            // strings such as "#RRGGBB" and throws IllegalArgumentException for any format it
            // cannot read.
            if (colors.themeId() > 0) {
                this.findViewById<StateLinearLayout>(R.id.link_layout)?.setNormalBackgroundColor(
                    Color.parseColor(
                        colors.bgColor()
                    )
                )
                // The pressed background gets the same colour as the normal one, so tapping shows
                // no colour change.
                this.findViewById<StateLinearLayout>(R.id.link_layout)?.setPressedBackgroundColor(
                    Color.parseColor(
                        colors.bgColor()
                    )
                )
                this.findViewById<TextView>(R.id.link_text_desc)?.setTextColor(Color.parseColor(it.textColor()))
            }
        }
    }
}
