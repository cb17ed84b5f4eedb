/*
 * Gson TypeToken capturing the auto-pick bean type for JSON parsing.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageAutoPickBean
import com.google.gson.reflect.TypeToken

class AutoPickBeanType : TypeToken<GardenGameMessageAutoPickBean>()
