package config

/** H5 pages opened from the moment screens. */
object ConfigUrlProvider {

    /** The wedding hall page the CP relation wall links to when the wedding hall is switched on. */
    fun getWeddingHelpUrl(): String = UrlConfig.weddingChurchUrl()
}
