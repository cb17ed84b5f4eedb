// Stand-in server part: the pictures members upload (profile pictures, interest-card and room images), kept and served back by their URL.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Uploaded pictures by id, with who uploaded each. */
class Images {
    class Image(val owner: Accounts.Member, val name: String, val bytes: ByteArray)

    private val nextId = AtomicInteger(1)
    val byId = ConcurrentHashMap<Int, Image>()

    fun add(image: Image): Int = nextId.getAndIncrement().also { byId[it] = image }
}

object ImageRoutes {

    fun install(server: StandInServer) {
        fun url(id: Int) = "${server.baseUrl}members/v1/images/$id"

        // CardApi / DranoLorApi.uploadImages (multipart, one part an image): each image kept,
        // answered with its URL in the order sent.
        server.route("/members/v1/normal/upload_image") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val images = request.parts.filter { it.value.isNotEmpty() }
            if (images.isEmpty()) return@route server.fail(2, "请选择图片")
            server.ok(images.map { (name, bytes) ->
                val id = server.images.add(Images.Image(member, name, bytes))
                mapOf("file_name" to name, "key" to id.toString(), "size" to bytes.size, "type" to "image", "url" to url(id))
            })
        }

        // ApiService.uploadPicture (multipart part "picture"): kept, answered with its URL.
        server.route("/members/v1/upload_picture") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val bytes = request.parts["picture"]?.takeIf { it.isNotEmpty() } ?: return@route server.fail(2, "获取图片失败")
            server.ok(url(server.images.add(Images.Image(member, "picture", bytes))))
        }

        // The uploaded picture itself.
        server.route("/members/v1/images/{id}") { request ->
            server.images.byId[request.param("id")?.toIntOrNull()]?.let { StandInServer.Reply(200, "", it.bytes) } ?: server.fail(404, "no image")
        }
    }
}
