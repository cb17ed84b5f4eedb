// Stand-in server part: the accounts the server keeps (members by phone, the captchas it sent, the tokens it issued).
package standin.server

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Accounts(private val fieldCipher: FieldCipher) {

    /** A saved voice line: its title, the address of its audio, its length in milliseconds and, for one the member recorded, the
     *  file's bytes; its id stays the same when other lines are deleted. */
    class QuickAudio(var title: String, val audio: String, val duration: Int, val bytes: ByteArray? = null) {
        val id: Int = nextQuickAudio.incrementAndGet()
        private companion object { val nextQuickAudio = java.util.concurrent.atomic.AtomicInteger() }
    }

    /** A quick-reply text; its id stays the same when other replies are deleted. */
    class QuickText(var text: String) {
        val id: Int = nextQuickText.incrementAndGet()
        private companion object { val nextQuickText = java.util.concurrent.atomic.AtomicInteger() }
    }

    class Member(
        /** The encrypted form (the app's MEMBER key) of [uid], which the app decrypts for his RTC uid. */
        val id: String,
        /** The number behind [id], where a reply gives his id as a number. */
        val uid: Long,
        /** The member's public id, which the app keeps as its user id for token refresh. */
        val memberId: String,
        var phone: String,
        /** Set once the member finished registration; until then a login goes on to registration. */
        var registered: Boolean = false,
        var nickname: String? = null,
        var avatar: String? = null,
        var sex: Int? = null,
        var age: Int? = null,
        var birthday: String? = null,
        /** Id of the phone change that the old phone's verification handed out. */
        var rebindId: String? = null,
        /** Id of the pending registration that phone_auth handed out. */
        var authId: String? = null,
        /** The login token issued by phone_auth, exchanged for access tokens. */
        var token: String? = null,
        var accessToken: String? = null,
        /** The member's switches (UserSetting's names), on or off. */
        val settings: MutableMap<String, Boolean> = ConcurrentHashMap(),
        /** The teen-mode password while teen mode is on; null while it is off. */
        var teenPassword: String? = null,
        /** The member's own quick-reply texts, oldest first. */
        val quickTexts: MutableList<QuickText> = java.util.concurrent.CopyOnWriteArrayList(),
        /** The member's own saved voice lines (the quick words' voice tab), oldest first. */
        val quickAudios: MutableList<QuickAudio> = java.util.concurrent.CopyOnWriteArrayList(),
        /** The members this member blocked, in the order blocked. */
        val blocked: MutableList<Member> = java.util.concurrent.CopyOnWriteArrayList(),
        /** The members this member follows. */
        val following: MutableList<Member> = java.util.concurrent.CopyOnWriteArrayList(),
        /** The other profile fields the member set (update_info: pledge, ...), by name. */
        val profile: MutableMap<String, String> = ConcurrentHashMap(),
        /** The member's credit score: 100 at the start, lowered for what he was found doing. */
        var creditScore: Int = 100,
        /** When the member asked for his account's deletion; null while none waits. */
        var logoutRequestedAt: Long? = null,
        /** The member's wealth level and class: 0 while he has spent nothing. */
        var wealthLv: Int = 0,
        var wealthClass: Int = 0,
    ) {
        /** His wealth as the app's WealthInfo reads it (wealth_info). */
        val wealthInfo: Map<String, Int> get() = mapOf("wealth_lv" to wealthLv, "wealth_class" to wealthClass)

        /** The credit level the score falls in: 1 healthy (80 and up), 2 abnormal (60 and up), 3 severe. */
        val creditLevel: Int get() = when {
            creditScore >= 80 -> 1
            creditScore >= 60 -> 2
            else -> 3
        }
    }

    private val random = SecureRandom()
    private val nextId = AtomicLong(100001)
    private val byPhone = ConcurrentHashMap<String, Member>()
    private val captchas = ConcurrentHashMap<String, String>()

    /** Makes and keeps a new 4-digit captcha for the phone, replacing an earlier one. */
    fun newCaptcha(phone: String): String {
        val code = (0 until 4).joinToString("") { random.nextInt(10).toString() }
        captchas[phone] = code
        return code
    }

    /** The captcha last sent to the phone and not yet used. */
    fun captchaOf(phone: String): String? = captchas[phone]

    /** True when the code is the one kept for the phone; a matching code is used up. */
    fun useCaptcha(phone: String, code: String?): Boolean = code != null && captchas.remove(phone, code)

    fun byPhone(phone: String): Member? = byPhone[phone]

    fun all(): Collection<Member> = byPhone.values

    fun byMemberId(memberId: String?): Member? = byPhone.values.firstOrNull { it.memberId == memberId || it.id == memberId || it.uid.toString() == memberId }

    /** The member whose pending registration has this id. */
    fun byAuthId(authId: String?): Member? =
        if (authId.isNullOrEmpty()) null else byPhone.values.firstOrNull { it.authId == authId }

    fun byToken(token: String?): Member? =
        if (token.isNullOrEmpty()) null else byPhone.values.firstOrNull { it.token == token || it.accessToken == token }

    /** The member of this phone, created (not yet registered) when the phone is new. */
    fun findOrCreate(phone: String): Member = byPhone.computeIfAbsent(phone) {
        // The app names its message database after the member's id (UserSession.getUserName), so a number whose id has a '/' is skipped.
        val uid = generateSequence { nextId.getAndIncrement() }.first { '/' !in fieldCipher.encrypt(it.toString()) }
        // The public member id is numeric, as the app reads it (the KTV music user id is member_id as a Long).
        Member(id = fieldCipher.encrypt(uid.toString()), uid = uid, memberId = (100_000_000_000L + (random.nextLong() and Long.MAX_VALUE) % 900_000_000_000L).toString(), phone = phone)
    }

    /** Moves [member] to [phone]; false when another member holds that phone. */
    fun changePhone(member: Member, phone: String): Boolean = synchronized(byPhone) {
        if (byPhone.putIfAbsent(phone, member) != null) return false
        byPhone.remove(member.phone)
        member.phone = phone
        true
    }

    /** An account that registered before (a member who logs in again). */
    fun register(phone: String, nickname: String, sex: Int, avatar: String? = null): Member =
        findOrCreate(phone).also {
            it.registered = true
            it.nickname = nickname
            it.sex = sex
            it.avatar = avatar
        }

    fun newSecret(bytes: Int = 16): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }
}
