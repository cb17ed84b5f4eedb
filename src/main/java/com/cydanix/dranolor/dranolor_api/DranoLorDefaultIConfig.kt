package com.cydanix.dranolor.dranolor_api

/**
 * The room screen's defaults. isZegoAudiences: the room's game is joined as a Zego mini-game
 * audience (the screen then starts the game on the audience path instead of the API path).
 */
object DranoLorDefaultIConfig {
    @JvmStatic
    var isZegoAudiences: Boolean = false
}
