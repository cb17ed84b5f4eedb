// Stand-in for the app's own API server, which can't be had: a plain HTTP server on loopback that answers by path from a route table, keeps what the app sends and answers in the ResponseBaseBean shape (code 0 is success, error, data).
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Routes are added by path with [route]; each route set lives in its own file (see [AuthRoutes])
 * and is installed in [installRoutes]. A path nothing answers gets HTTP 404 and is kept in
 * [unanswered], so the missing endpoint shows up in the test output.
 */
class StandInServer(
    /** Key and IV of the fields the app encrypts (AesCipher's MEMBER key), shared with the app. */
    val fieldCipher: FieldCipher,
) {
    val gson = Gson()
    private val routes = ConcurrentHashMap<String, (Request) -> Reply>()

    /** Routes whose path holds `{name}` segments, as the API annotations write them, each with its pattern. */
    private val patternRoutes = ConcurrentHashMap<String, Pair<Regex, (Request) -> Reply>>()
    private var server: HttpServer? = null

    /** Every request received, in order. */
    val requests: MutableList<Request> = Collections.synchronizedList(ArrayList())

    /** The paths that no route answered. */
    val unanswered: MutableList<String> = Collections.synchronizedList(ArrayList())

    val accounts = Accounts(fieldCipher)

    val moments = Moments()

    val chats = Chats()

    val visits = Visits()

    val rooms = Rooms()

    val wallets = Wallets()

    val cps = Cps()

    val releases = Releases()

    val skills = Skills()

    val mentors = Mentors()

    val music = Music()

    val families = Families()

    val pays = Pays()

    val dressUps = DressUps()

    val relations = Relations()

    val interestCards = InterestCards()

    val sayHis = SayHis()

    val cpWinbacks = CpWinbacks()

    val aiFriends = AiFriends()

    val gardens = Gardens()

    val roomAwards = RoomAwards()

    val invites = Invites()

    val signMics = SignMics()

    val roomSessions = RoomSessions()

    /** KTV songs: the catalogue and each room's ordered songs (KtvRoutes). */
    val ktvSongs = KtvSongs()

    val chatGifts = ChatGifts()

    /** Room motorcades (MotorcadeRoutes). */
    val motorcades = Motorcades()

    /** Game red packets (RedPacketRoutes). */
    val redPackets = RedPackets()

    /** The rooms' red-packet rains (PacketRainRoutes). */
    val packetRains = PacketRains()

    /** The members' red-packet progress (AwardMarkRoutes). */
    val awardMarks = AwardMarks()

    /** Withdrawals to Alipay or bank (WithdrawRoutes). */
    val withdrawals = Withdrawals()

    /** Account appeals (AppealRoutes). */
    val appeals = Appeals()

    /** League push forms (LeagueFormRoutes). */
    val leagueForms = LeagueForms()

    /** Encounter matches (EncounterRoutes). */
    val encounters = Encounters()

    /** Interest (tag) matches (InterestMatchRoutes). */
    val interestMatches = InterestMatches()

    /** Masked-ball tags and rooms (LiveGroupRoutes). */
    val liveGroups = LiveGroups()

    /** The find-CP queue (FindCpRoutes). */
    val findCps = FindCps()

    /** The pets of CP spaces (CpPetRoutes). */
    val cpPets = CpPets()

    /** Rooms' managers, kicks and closed mics (RoomManageRoutes). */
    val roomRoles = RoomRoles()

    /** WeChat accounts by auth code (WechatRoutes). */
    val wechats = Wechats()

    /** Family-room PK challenges (PkRoutes). */
    val pks = Pks()

    /** The game hall's tables (GameLobbyRoutes). */
    val gameLobbies = GameLobbies()

    /** Wedding-hall bookings (WeddingRoutes). */
    val weddings = Weddings()
    /** Carrier gateways' login tokens (CarrierLoginRoutes). */
    val carrierTokens = CarrierTokens()

    /** Members' push ids per channel (PushRoutes). */
    val pushChannels = PushChannels()
    /** Paid playmate applications and the price of adding a playmate (PlaymateRoutes). */
    val playmates = Playmates()

    /** The family shop's goods, members' family coins and exchanges (FamilyShopRoutes). */
    val familyShops = FamilyShops()
    /** Where members reported being (NearbyRoutes). */
    val nearby = Nearby()
    /** The family red packets of family rooms and the members' reports in them. */
    val familyRedPackets = FamilyRedPackets()

    /** The remote configuration published to the app (see [ConfigRoutes]). */
    val config = JsonObject()

    /** The chat rooms behind the NIM stand-in (NimChatRoomRoutes). */
    val nimChatRooms = NimChatRooms()

    /** Masked-ball rooms, their members and mics (MaskRoomRoutes). */
    val maskRooms = MaskRooms()

    /** Pretend-CP games of family party rooms (see [PretendCpRoutes]). */
    val pretendCps = PretendCps()

    /** Members sharing their screens in rooms (ShareScreenRoutes). */
    val screenShares = ScreenShares()

    /** Rooms' topics and notices (RoomNoticeRoutes). */
    val roomNotices = RoomNotices()

    /** Gifts' effect files (GiftEffectRoutes). */
    val giftEffects = GiftEffects()

    /** The CP games of find-CP rooms (see [CpGameRoutes]). */
    val cpGames = CpGames()

    /** The mini games the rooms play, the engines' tokens and the mesh game list (RoomGameRoutes). */
    val roomGames = RoomGames()

    /** Members' real-name checks and the paths that need one (see [RealNameRoutes]). */
    val realNames = RealNames()

    /** Who invited each new member (see [InviteBindRoutes]). */
    val newInvites = NewInvites()

    /** The published user agreement (see [AgreementRoutes]). */
    val agreements = Agreements()

    /** The app's websocket, on a loopback port of its own (see [Sockets]). */
    val sockets = Sockets(this)

    /** The websocket URL the app is given (its pre_host_mi_wss setting). */
    val wssUrl: String
        get() = sockets.url

    // Stores of the family and league routes.
    /** The families of each league room (LeagueRoutes). */
    val leagues = Leagues()


    // Stores of the friends, relations, CP and pets routes.
    /** Hand-hold applications between CPs (HandHoldRoutes). */
    val handHolds = HandHolds()
    /** Applications to be close friends (FriendRoutes). */
    val friendApplies = FriendApplies()


    // Stores of the moments and the masked ball routes.
    /** The moment publishing pages' lists and topic invitations (MomentPublishRoutes). */
    val momentCatalogs = MomentCatalogs()
    /** The gift panel's banners (SmallTeamRoutes' v3/operation/gift). */
    val giftBanners = GiftBanners()


    // Stores of the voice rooms (live/) routes.
    /** Rooms' show types, game-match switches and closings (RoomShowRoutes). */
    val roomShows = RoomShows()
    /** The play-together pool and game-match answers (PlayMatchRoutes). */
    val playMatches = PlayMatches()
    /** Grab-music games' results, calls for help and watchers (GrabMusicRoutes). */
    val grabMusics = GrabMusics()


    // Stores of the rooms, music and games (v1/) routes.
    /** Own rooms' levels and settings (IntimateRoomRoutes). */
    val ownRoomConfigs = OwnRoomConfigs()
    /** Invitations into rooms and onto mics, recruiting greetings (IntimateRoomRoutes). */
    val roomInvitations = RoomInvitations()
    /** Marks after matched rooms and relation cards (RoomMatchRoutes). */
    val roomMatches = RoomMatches()


    // Stores of the gifts, assets, wallet and activities routes.
    /** The KTV room's cheers and the free cheers members have left (KtvCheerRoutes). */
    val ktvCheers = KtvCheers()
    /** Rooms' activity banners and star-league levels, confession cards (RoomActivityRoutes). */
    val roomActivities = RoomActivities()
    /** The wallet page's exchange offers (ScoreExchangeRoutes). */
    val scoreExchanges = ScoreExchanges()
    /** Registrations for income settlement (IncomeRegisterRoutes). */
    val incomeRegistrations = IncomeRegistrations()
    /** The gift pieces members hold and the gifts they compose (GiftPieceRoutes). */
    val giftPieces = GiftPieces()

    /** The invite shares toward the share reward task (ShareRewardRoutes). */
    val shareRewards = ShareRewards()

    /** Every gift sent, to one member or several (GiftRoutes). */
    val giftSends = GiftSends()

    /** The operators' banners (ActivityRoutes). */
    val activities = Activities()

    /** The mounts members ride (MountRoutes). */
    val mounts = Mounts()


    // Stores of the chat, member and account routes.

    /** What the app only reports: starts, devices, crash logs (AppReportRoutes). */
    val appReports = AppReports()

    /** Uploaded pictures (ImageRoutes). */
    val images = Images()

    /** The tag catalogue and members' picks (TagRoutes). */
    val memberTags = MemberTags()

    /** Quality-member gifts waiting to be shown (MemberExtrasRoutes). */
    val qualityGifts = QualityGifts()

    /** Friends members recommended to others (MemberExtrasRoutes). */
    val friendRecommendations = FriendRecommendations()

    /** The chat's GIFs and expression packs (EmotionRoutes). */
    val emotions = Emotions()

    /** Blind boxes left, waiting and paired members (BlindBoxRoutes). */
    val blindBoxes = BlindBoxes()

    /**
     * The URL the app is given as its API server. It carries the test path [TEST_PATH], so the app
     * runs in its test mode (a server URL containing "test1"); the API interfaces give absolute
     * paths, so requests arrive both with and without it and are routed alike.
     */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("server not started")}$TEST_PATH/"

    init {
        installRoutes()
    }

    private fun installRoutes() {
        AuthRoutes.install(this)
        RegisterRoutes.install(this)
        MomentRoutes.install(this)
        ChatRoutes.install(this)
        VisitorRoutes.install(this)
        MemberRoutes.install(this)
        RoomRoutes.install(this)
        WalletRoutes.install(this)
        RankRoutes.install(this)
        UpdateRoutes.install(this)
        SkillRoutes.install(this)
        ConfigRoutes.install(this)
        MentorRoutes.install(this)
        MusicRoutes.install(this)
        FamilyRoutes.install(this)
        PhoneRoutes.install(this)
        PayRoutes.install(this)
        DressUpRoutes.install(this)
        RelationRoutes.install(this)
        MomentCommentRoutes.install(this)
        ReportRoutes.install(this)
        InterestCardRoutes.install(this)
        SayHiRoutes.install(this)
        CpWinbackRoutes.install(this)
        AiFriendRoutes.install(this)
        GardenRoutes.install(this)
        RoomAwardRoutes.install(this)
        NotificationRoutes.install(this)
        InviteRoutes.install(this)
        SignMicRoutes.install(this)
        RoomJoinRoutes.install(this)
        FamilyRedPacketRoutes.install(this)
        ChatGiftRoutes.install(this)
        MotorcadeRoutes.install(this)
        RedPacketRoutes.install(this)
        PacketRainRoutes.install(this)
        AwardMarkRoutes.install(this)
        WithdrawRoutes.install(this)
        AppealRoutes.install(this)
        LeagueFormRoutes.install(this)
        EncounterRoutes.install(this)
        InterestMatchRoutes.install(this)
        BlindBoxRoutes.install(this)
        FindCpRoutes.install(this)
        CpPetRoutes.install(this)
        RoomManageRoutes.install(this)
        WechatRoutes.install(this)
        PkRoutes.install(this)
        GameLobbyRoutes.install(this)
        LiveGroupRoutes.install(this)
        SeatsRoutes.install(this)
        WeddingRoutes.install(this)
        PushRoutes.install(this)
        CarrierLoginRoutes.install(this)
        PlaymateRoutes.install(this)
        FamilyShopRoutes.install(this)
        NearbyRoutes.install(this)
        KtvRoutes.install(this)
        PretendCpRoutes.install(this)
        GiftEffectRoutes.install(this)
        RealNameRoutes.install(this)
        InviteBindRoutes.install(this)
        AgreementRoutes.install(this)
        NimChatRoomRoutes.install(this)
        MaskRoomRoutes.install(this)
        ShareScreenRoutes.install(this)
        RoomNoticeRoutes.install(this)
        CpGameRoutes.install(this)
        RoomGameRoutes.install(this)
        // The family and league routes.
        LeagueRoutes.install(this)
        FamilyManageRoutes.install(this)

        // The friends, relations, CP and pets routes.
        RelationPositionRoutes.install(this)
        HandHoldRoutes.install(this)
        FriendPopupRoutes.install(this)
        FriendRoutes.install(this)

        // The moments and the masked ball routes.
        MomentPublishRoutes.install(this)
        SmallTeamRoutes.install(this)

        // The voice rooms (live/) routes.
        RoomShowRoutes.install(this)
        RoomEntryRoutes.install(this)
        PlayMatchRoutes.install(this)
        GrabMusicRoutes.install(this)
        RoomInviteRoutes.install(this)

        // The rooms, music and games (v1/) routes.
        IntimateRoomRoutes.install(this)
        RoomMatchRoutes.install(this)

        // The gifts, assets, wallet and activities routes.
        KtvCheerRoutes.install(this)
        RoomActivityRoutes.install(this)
        ScoreExchangeRoutes.install(this)
        IncomeRegisterRoutes.install(this)
        GiftPieceRoutes.install(this)
        ShareRewardRoutes.install(this)
        GiftRoutes.install(this)
        ActivityRoutes.install(this)
        MountRoutes.install(this)

        // The chat, member and account routes.
        ChatSettingRoutes.install(this)
        AppReportRoutes.install(this)
        AccountRoutes.install(this)
        ImageRoutes.install(this)
        TagRoutes.install(this)
        MemberExtrasRoutes.install(this)
        EmotionRoutes.install(this)
    }

    /** A path with `{name}` segments matches any value there; the handler reads it with [Request.param]. */
    fun route(path: String, handler: (Request) -> Reply) {
        if ('{' in path) {
            patternRoutes[path] = Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")) to handler
        } else {
            routes[path] = handler
        }
    }

    /** The route for [request]'s path: an exact one, else a pattern, whose segments go to [Request.pathParams]. */
    private fun handlerFor(request: Request): ((Request) -> Reply)? = routes[request.path]
        ?: patternRoutes.entries.firstNotNullOfOrNull { (path, route) ->
            route.first.matchEntire(request.path)?.let { match ->
                request.pathParams = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }
                    .zip(match.groupValues.drop(1).asSequence()).toMap()
                route.second
            }
        }

    fun start(): StandInServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.start()
        server = http
        sockets.start()
        return this
    }

    fun stop() {
        sockets.stop()
        server?.stop(0)
        server = null
    }

    /** The requests received on [path]. */
    fun requestsTo(path: String): List<Request> = synchronized(requests) { requests.filter { it.path == path } }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val request = readRequest(exchange)
            requests.add(request)
            val handler = handlerFor(request)
            if (handler == null) {
                unanswered.add(request.path)
                Reply(404, error(404, "no route for ${request.path}"))
            } else {
                realNames.refusal(this, request) ?: handler(request)
            }
        } catch (e: Exception) {
            Reply(500, error(500, e.toString()))
        }
        val bytes = reply.bytes ?: reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun readRequest(exchange: HttpExchange): Request {
        val bytes = exchange.requestBody.use { it.readBytes() }
        val body = String(bytes, Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = if (contentType.startsWith("application/x-www-form-urlencoded")) parseParams(body) else emptyMap()
        val json = if (contentType.startsWith("application/json") && body.isNotBlank()) {
            runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
        } else null
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        return Request(
            method = exchange.requestMethod,
            path = exchange.requestURI.path.let { if (it.startsWith("$TEST_PATH/")) it.removePrefix(TEST_PATH) else it },
            query = parseParams(exchange.requestURI.rawQuery.orEmpty()),
            form = form,
            json = json,
            headers = headers,
            body = body,
            parts = if (contentType.startsWith("multipart/")) parseParts(bytes, contentType) else emptyMap(),
            rawQuery = exchange.requestURI.rawQuery.orEmpty(),
        )
    }

    /** The parts of a multipart body by name, each with its content. */
    private fun parseParts(bytes: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        // ISO-8859-1 keeps one char per byte, so the parts' contents come back byte for byte.
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    private fun parseParams(raw: String): Map<String, String> =
        raw.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val i = pair.indexOf('=')
            val key = if (i < 0) pair else pair.substring(0, i)
            val value = if (i < 0) "" else pair.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** A success reply: code 0 and the data. */
    fun ok(data: Any?): Reply = Reply(200, gson.toJson(mapOf("code" to 0, "error" to null, "data" to data)))

    /** A failure reply in the same shape: a non-zero code and the error text. */
    fun fail(code: Int, message: String): Reply = Reply(200, error(code, message))

    private fun error(code: Int, message: String): String =
        gson.toJson(mapOf("code" to code, "error" to message, "data" to null))

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val form: Map<String, String>,
        val json: JsonObject?,
        val headers: Map<String, String>,
        val body: String,
        /** A multipart body's parts by name. */
        val parts: Map<String, ByteArray> = emptyMap(),
        /** The query string as sent, where a key may repeat (list=a&list=b). */
        val rawQuery: String = "",
    ) {
        /** Every value of a query or form key that may repeat, in order. */
        fun values(name: String): List<String> = (rawQuery + "&" + (if (form.isNotEmpty()) body else "")).split('&').filter { it.isNotEmpty() }.mapNotNull { pair ->
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            if (key == name) URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8") else null
        }

        /** The values of a pattern route's `{name}` segments. */
        var pathParams: Map<String, String> = emptyMap()

        /** A parameter from the form, the query string, the JSON body or the path, in that order. */
        fun param(name: String): String? =
            form[name] ?: query[name] ?: json?.get(name)?.takeUnless { it.isJsonNull }?.asString ?: pathParams[name]

        /** A header by name, in any case (the HTTP server keeps them in its own case). */
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

        override fun toString(): String = "$method $path query=$query form=$form json=$json"
    }

    /** [bytes], when given, are sent as they are (a file) in place of [body]. */
    class Reply(val status: Int, val body: String, val bytes: ByteArray? = null)

    companion object {
        const val TEST_PATH = "/test1"
    }
}
