// Stand-in server part: the user service agreement the server publishes (ProtocolService
// /members/v1/get_user_server_agreement): its title, its text in pieces (links coloured) and its version.
package standin.server

/** The published agreement; each new publication takes the next version. */
class Agreements {
    class Piece(val text: String, val actionUrl: String? = null, val color: String? = null)

    @Volatile
    var title: String? = null
        private set

    @Volatile
    var pieces: List<Piece> = emptyList()
        private set

    /** 0 while nothing is published. */
    @Volatile
    var version: Int = 0
        private set

    @Synchronized
    fun publish(title: String, pieces: List<Piece>) {
        this.title = title
        this.pieces = pieces
        version++
    }
}

object AgreementRoutes {

    fun install(server: StandInServer) {
        server.route("/members/v1/get_user_server_agreement") { _ ->
            val agreements = server.agreements
            // Nothing published: the bean's "no version" (-1), which the app leaves alone.
            if (agreements.version == 0) return@route server.ok(mapOf("version" to -1))
            server.ok(mapOf(
                "title" to agreements.title,
                "content" to agreements.pieces.map { mapOf("text" to it.text, "action_url" to it.actionUrl, "color" to it.color) },
                "version" to agreements.version,
            ))
        }
    }
}
