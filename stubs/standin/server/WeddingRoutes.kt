// Stand-in server part: wedding-hall bookings as the app's DranoLorApi makes them (a CP pair books a wedding time).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The weddings booked, in the order booked, and the rooms holding one. */
class Weddings {
    /** A booking: the pair, the start (seconds), the hall suit, who booked it; status 1 waits for review, 3 passed. */
    class Booking(
        val id: Int,
        val by: Accounts.Member,
        val bridegroom: Accounts.Member,
        val bride: Accounts.Member,
        val startSeconds: Long,
        val suitId: Int,
        @Volatile var status: Int = 1,
    )

    private val nextId = AtomicInteger(1)
    val bookings = CopyOnWriteArrayList<Booking>()

    /** The booking each room holds as its wedding hall, by room id. */
    val halls = ConcurrentHashMap<Int, Booking>()

    fun newId(): Int = nextId.getAndIncrement()
}

object WeddingRoutes {

    fun install(server: StandInServer) {
        // DranoLorApi.bookWedding: the caller books a wedding for himself and his CP at
        // start_timestamp (seconds) in hall suit suit_id; the booking waits for review (book_status 1).
        server.route("/live/v1/halls/wedding_book") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val groom = server.accounts.byMemberId(request.param("bridegroom_uid"))
            val bride = server.accounts.byMemberId(request.param("bride_uid"))
            val start = request.param("start_timestamp")?.toLongOrNull()
            val suit = request.param("suit_id")?.toIntOrNull()
            val paired = groom != null && bride != null && server.cps.ranked().any {
                setOf(it.first.id, it.second.id) == setOf(groom.id, bride.id)
            }
            when {
                member == null -> server.fail(1, "member unknown")
                groom == null || bride == null || start == null || suit == null -> server.fail(2, "booking incomplete")
                member.id != groom.id && member.id != bride.id -> server.fail(3, "not the caller's wedding")
                !paired -> server.fail(4, "not a CP pair")
                else -> {
                    val booking = Weddings.Booking(server.weddings.newId(), member, groom, bride, start, suit)
                    server.weddings.bookings.add(booking)
                    server.ok(mapOf("book_status" to booking.status))
                }
            }
        }

        // DranoLorApi.changeRoomModeWithBook: the owner turns his room to mode (27 wedding hall,
        // 29 birthday hall) for the passed booking book_id; without book_id the mode alone changes.
        server.route("/v1/room_intimate/change_mode") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val mode = request.param("mode")?.toIntOrNull()
            val bookId = request.param("book_id")?.toIntOrNull()
            val booking = server.weddings.bookings.firstOrNull { it.id == bookId }
            when {
                member == null -> server.fail(1, "member unknown")
                room == null || mode == null -> server.fail(2, "no such room or mode")
                room.owner.id != member.id -> server.fail(3, "only the owner changes the room's mode")
                bookId != null && (booking == null || booking.status != 3) -> server.fail(4, "booking not passed")
                else -> {
                    if (booking != null) server.weddings.halls[room.id] = booking
                    room.mode = mode
                    server.ok(null)
                }
            }
        }
    }
}
