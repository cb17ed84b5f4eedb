/*
 * Draws a floating room bubble showing the current room leader's avatar with a ripple effect, and
 * re-enters that room when tapped. Room data is read lazily from FloatWindowManager's live mask
 * manager, both for the avatar and on click. Every constructor calls init first, which inflates
 * the layout and wires the listeners. The close button only asks FloatWindowManager to hide its
 * close control.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.FloatWindowManager
import maskedball.shared.impl.core.module.app.room.ChatRoomApi
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import kotlinx.android.synthetic.main.layout_small_team_float_view.view.*
import app.image2.ImageLoader
import app.log4.Logger2
import app.scene.RoomType as SceneModel

class SmallTeamFloatView : FrameLayout {
    /**
     * Assigned at the start of init, which every constructor calls before any log line uses it.
     */
    private lateinit var TAG: String
    private var mModel: SceneModel? = null
    
    /**
     * mModel is set after init, so init's own log prints null, while the delayed avatar runnable,
     * run 50ms later, sees the model.
     */
    constructor(context: Context, model: SceneModel = SceneModel.AUDIO_SMALL_TEAM) : super(context) {
        init(context)
        Logger2.d(TAG, "constructor :: model = $model")
        mModel = model
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        TAG = javaClass.simpleName
        Logger2.d(TAG, "init :: mModel = $mModel")
        View.inflate(context, R.layout.layout_small_team_float_view, this)
        
        // Delayed by 50ms, so the avatar is read from the room detail after construction finishes;
        // a null URL leaves the layout's default image.
        image_avatar.postDelayed({
            Logger2.d(TAG, "init :: Runnable -> run :: mModel = $mModel")
            val avatarUrl = FloatWindowManager.helper.getLiveMaskManager()?.roomDetail?.mLeader?.avatar_url
            Logger2.d(TAG, "init :: avatarUrl = $avatarUrl")
            avatarUrl?.let {
                ImageLoader.loadImage(image_avatar, it, R.drawable.daltavia_img_avatar_bg_home, true)
            }
        }, 50)

        avatar_ripple.showEffect("small_team_float_view_ripple.svga")
        // -1 is passed straight to the ripple view's loop setting.
        avatar_ripple.setmLoops(-1)
        image_close.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(view: View?) {
                FloatWindowManager.helper.setCloseVisible(false)
            }
        })
        setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(view: View?) {
                val liveMaskManager = FloatWindowManager.helper.getLiveMaskManager()
                val room = liveMaskManager?.roomDetail
                // Builds the request from the current room detail; with no manager or room,
                // room_id, theme_title and topic_id are all null. The last positional argument is
                // true.
                ChatRoomApi.enterRoom(context, MaskRoomRequestBody(
                    room_id = room?.id,
                    scene_type = null,
                    n_type = 0,
                    avatar_id = null,
                    nickname_id = null,
                    theme_title = room?.title_theme,
                    topic_id = room?.tag_id,
                    true
                ))
            }
        })
    }

    fun setCloseButtonVisibility(visibility: Int) {
        // The safe call skips the update when the synthetic view lookup returns null.
        image_close?.visibility = visibility
    }
}
