package app.config7

import app.domain.WebviewDomain
import app.domain.WssDomain
import com.cydanix.BuildConfig

/**
 * The app's own servers and builds: the application ids of its variant builds, and its H5 hosts.
 */
object ServerConfig {

    /**
     * The application ids of the five variant builds; this build (BuildConfig.APPLICATION_ID) is
     * the first. The others are placeholders in the style of the variant hosts in ApiHostConfigs.
     */
    class PackageNames {
        val tie520Package: String = BuildConfig.APPLICATION_ID
        val tianuPackage: String = "com.fennevik.vest.two"
        val cpnowPackage: String = "com.fennevik.vest.three"
        val jihuiPackage: String = "com.fennevik.vest.four"
        val maidaPackage: String = "com.fennevik.vest.five"

        val tie520: String get() = tie520Package
        val tianu: String get() = tianuPackage
        val jihui: String get() = jihuiPackage
        val maida: String get() = maidaPackage
        // The names the code tags and update configs use: cydanix is this build, foru the third
        // variant (update configs list tianu, foru, jihui, maida beside this build); dengban and
        // tianpei are two more variants, placeholders like the others.
        val cydanix: String get() = tie520Package
        val foru: String get() = cpnowPackage
        val dengban: String = "com.fennevik.vest.six"
        val tianpei: String = "com.fennevik.vest.seven"
        // The variant whose builds hide the red packet, on-mic and withdraw features; which
        // package it is the code doesn't say: a placeholder like the others.
        @get:JvmName("credentialsPackage")
        val credentials: String = "com.fennevik.vest.eight"

        fun getCredentials(): String = credentials

        fun primary(): String = tie520Package
        fun getMainPackageName(): String = primary()
        fun secondary(): String = tianuPackage
        fun tertiary(): String = cpnowPackage
        fun quaternary(): String = jihuiPackage
        fun quinary(): String = maidaPackage

        // The five variant builds under the names the share-image dialog picks its tab by; which
        // name is which variant the code doesn't say: taken in the order of primary()..quinary().
        fun getWechat(): String = primary()
        fun getQq(): String = secondary()
        fun getWeibo(): String = tertiary()
        fun getDouyin(): String = quaternary()
        fun getXiaohongshu(): String = quinary()
    }

    @JvmStatic
    @get:JvmName("packageNamesProperty")
    val packageNames = PackageNames()

    @JvmStatic
    fun getPackageNames(): PackageNames = packageNames

    /** The hosts whose pages may use the privileged H5 calls: the default and backup web domains. */
    @JvmStatic
    val h5Hosts: List<String> = listOf("h5.main-host.example", "h5.backup-host.example")

    /** The current H5 domain. */
    @JvmStatic
    val webHost: String
        get() = WebviewDomain.domain

    @JvmStatic
    fun getDomain(): String = webHost

    /** The URL scheme that Alipay's real-name page returns to (this build's application id). */
    @JvmStatic
    fun getZfbCallbackScheme(): String = BuildConfig.APPLICATION_ID

    /** The websocket hosts of this build. */
    class Urls {
        /**
         * The websocket URL: the WSS domain that DomainInitializer chose when one is set, else this
         * build's default for the environment ([isTestMode] picks the test host).
         */
        fun getWssUrl(isTestMode: Boolean): String =
            WssDomain.domain.takeUnless { it.isNullOrEmpty() } ?: WssUrlConfigs.vestOneWss.pickUrl(isTestMode)
    }

    private val urls = Urls()

    @JvmStatic
    fun getUrls(): Urls = urls

    /**
     * The APMInsight account (app id, token) that the crash and performance monitors register
     * under. The first commit holds none for this build, so both are empty.
     */
    private val apmKeys = ApmConfig2(appId = "", token = "")

    @JvmStatic
    fun getKeys(): ApmConfig2 = apmKeys
}
