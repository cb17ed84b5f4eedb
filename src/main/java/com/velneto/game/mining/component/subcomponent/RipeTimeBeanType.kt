/*
 * Gson TypeToken whose type is used to parse ripening-time change messages.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageRipeTimeChangeBean
import com.google.gson.reflect.TypeToken

class RipeTimeBeanType : TypeToken<GardenGameMessageRipeTimeChangeBean>()
