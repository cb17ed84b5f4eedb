package buildinfo

import app.config7.ServerConfig

/**
 * The build the app runs as: its main package (the first of the variant builds, ServerConfig's
 * primary package).
 */
class BuildInfo private constructor() {

    fun mainPackageName(): String = ServerConfig.getPackageNames().primary()

    companion object {
        private val current = BuildInfo()

        fun current(): BuildInfo = current
    }
}
