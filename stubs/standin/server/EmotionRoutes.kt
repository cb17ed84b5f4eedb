// Stand-in server part: the chat's emotion GIFs and expression packs the server offers, as the app's EmojiGifService and EmojiApi list and search them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The GIFs on offer (hot ones first) and the expression packs with their emojis. */
class Emotions {
    class Gif(val id: String, val keyword: String, val url: String, val stillUrl: String)
    class Emoji(val id: String, val key: String, val name: String, val png: String, val gif: String?)
    class Pack(val id: String, val name: String, val icon: String, val url: String, val emojis: List<Emoji>)

    val gifs = CopyOnWriteArrayList<Gif>()
    val packs = CopyOnWriteArrayList<Pack>()
}

object EmotionRoutes {

    fun install(server: StandInServer) {
        /** One page (offset, limit) of [gifs] as a bare EmojiGifModel. */
        fun page(request: StandInServer.Request, gifs: List<Emotions.Gif>): StandInServer.Reply {
            val offset = request.param("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val limit = request.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val rows = gifs.drop(offset).take(limit).map {
                val image = mapOf("gif" to it.url, "gif_still" to it.stillUrl)
                mapOf("id" to it.id, "origin" to image, "thumb" to image)
            }
            return StandInServer.Reply(200, server.gson.toJson(mapOf(
                "code" to 0,
                "data" to rows,
                "member_id" to request.param("member_id"),
                "pagination" to mapOf("count" to rows.size, "offset" to offset, "totalCount" to gifs.size, "totalPage" to (gifs.size + limit - 1) / limit),
            )))
        }

        // EmojiGifService.getHotEmojiGifs: the GIFs on offer, hot ones first.
        server.route("/chats/v1/emotions/hot") { request -> page(request, server.emotions.gifs) }

        // EmojiGifService.searchEmojiGifs: the GIFs whose keyword holds the keyword; an empty keyword finds none.
        server.route("/chats/v1/emotions/search") { request ->
            val keyword = request.param("keyword")?.trim().orEmpty()
            page(request, if (keyword.isEmpty()) emptyList() else server.emotions.gifs.filter { keyword in it.keyword })
        }

        // EmojiApi.getExpressionList: the expression packs (a bare EmojiDownloadRes).
        server.route("/chats/v1/expression_list") {
            val packs = server.emotions.packs
            StandInServer.Reply(200, server.gson.toJson(mapOf("count" to packs.size,
                "resUrlList" to packs.map { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "url" to it.url) })))
        }

        // EmojiApi.getExpressionDetail: the emojis of pack scene_id (a bare list; an unknown pack has none).
        server.route("/chats/v1/expression_detail") { request ->
            val pack = server.emotions.packs.firstOrNull { it.id == request.param("scene_id") }
            StandInServer.Reply(200, server.gson.toJson(pack?.emojis.orEmpty().map {
                mapOf("id" to it.id, "scene_id" to pack!!.id, "emoji_key" to it.key, "name" to it.name, "png" to it.png, "gif" to it.gif)
            }))
        }
    }
}
