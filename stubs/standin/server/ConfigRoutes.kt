// Stand-in server part: the app's remote configuration, as the app's ConfigApi fetches it and the operators publish it.
package standin.server

object ConfigRoutes {

    fun install(server: StandInServer) {
        // ConfigApi.getConfig (the full client configuration) and getStaticConfig (the module
        // configuration): the configuration published on the server.
        for (path in listOf("/members/v1/getcfg", "/members/v1/config/static")) {
            server.route(path) { server.ok(synchronized(server.config) { server.config.deepCopy() }) }
        }
        // ConfigApi.getConfigVersion: the published configuration's version (a digest of it), by
        // which the app knows to fetch it anew.
        server.route("/members/v1/config/version") {
            val version = synchronized(server.config) { server.config.toString() }.hashCode().toUInt().toString()
            server.ok(mapOf("cfg" to version, "static" to version))
        }
        // DranoLorApi.getConfigByName (name): that one entry of the published configuration, under its name.
        server.route("/members/v1/config/name") { request ->
            val name = request.param("name").orEmpty()
            server.ok(mapOf(name to synchronized(server.config) { server.config.get(name)?.deepCopy() }))
        }
    }
}
