package liveroom

import lifecycle.DranoLorRepository

/**
 * Holds the live room abilities (a [DranoLorRepository]) that the room registers for the game
 * engines (GameEngineRegistry.setProvider); the games ask it for the room and the mic state.
 */
object LivingRoomInfoHolder {

    private var provider: DranoLorRepository? = null

    @JvmStatic
    fun setProvider(provider: DranoLorRepository?) {
        this.provider = provider
    }

    @JvmStatic
    fun getProvider(): DranoLorRepository? = provider

    /** The same provider, under the name the mesh game callbacks use. */
    @JvmStatic
    fun getService(): DranoLorRepository? = provider
}
