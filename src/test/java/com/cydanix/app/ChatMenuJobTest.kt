package com.cydanix.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.liveroom.ids.ResourceIds
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.dialog.ConversationMenuBottomDialog
import com.cydanix.msg.msg_api.view.MessageInputView
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job 38 in a chat (/msg/conversation_detail): a picture picked from the gallery is sent to the
 * other member (an ImageDef message kept by the server); the title bar's menu blocks him, confirmed
 * in the dialog, and the server keeps him on the member's blacklist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatMenuJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun galleryPictureIsSentAndBlockIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135050"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135051", nickname = "bob", sex = 1)
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/msg/conversation_detail").addParameter("target_id", bob.id).execute()
            val chat = waitFor<ConversationFragment>(activity)
            waitUntil("conversation loaded") { chat.conversation != null }

            // The gallery entry of the input bar (its extension panel's layout is in no file, so
            // the bar is handed a click of the gallery id); the system picker answers with a picture.
            val input = AppLauncher.view<MessageInputView>(chat, "messageInput")
            input.onClick(View(activity).apply { id = ResourceIds.btn_gallery })
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            waitUntil("picker opened") {
                request = shadowOf(activity).nextStartedActivityForResult
                request?.intent?.action == MediaStore.ACTION_PICK_IMAGES
            }
            val picture = File(activity.cacheDir, "gallery.png")
            picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            waitUntil("picture kept") { server.chats.of(me, 0).any { it.from === me && it.type == "ImageDef" } }
            assertEquals(bob, server.chats.of(me, 0).last().to)

            // The title bar's menu: block, confirmed.
            val titleBar = AppLauncher.bindingOf(chat).let { it.javaClass.getField("titleBar").get(it) }
            (AppLauncher.bindingOf(titleBar).let { it.javaClass.getField("icon6").get(it) } as View).performClick()
            val menu = waitFor<ConversationMenuBottomDialog>(activity)
            assertEquals("拉黑", AppLauncher.view<TextView>(menu, "cancelText").text.toString())
            AppLauncher.view<View>(menu, "blockLayout").performClick()
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.view<TextView>(confirm, "secondText").performClick()
            waitUntil("bob blocked") { me.blocked == listOf(bob) }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
