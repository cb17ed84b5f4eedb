/*
 * Shares one logger for "feature:gift" through several accessors, and holds a pretty-printing Gson
 * instance.
 */
package feature.gift

import app.log4.Logger
import app.log4.Logger2 as Loggers

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GiftModule {
    /**
     * Renaming the getter avoids a JVM signature clash with the getGiftModule() function declared
     * below.
     */
    @get:JvmName("giftModuleProperty")
    val giftModule: Logger = Loggers.createLogger("feature:gift")

    @JvmStatic
    fun getGiftModule(): Logger = giftModule

    val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    fun getLogger(): Logger = giftModule

    fun logger(): Logger = giftModule
}
