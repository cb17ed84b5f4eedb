/*
 * Gson TypeToken supplying the refresh bean type to the parser.
 */
package com.velneto.game.mining.component.subcomponent

import com.velneto.game.mining.bean.GardenGameMessageRefreshBean
import com.google.gson.reflect.TypeToken

class RefreshBeanType : TypeToken<GardenGameMessageRefreshBean>()
