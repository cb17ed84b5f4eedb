/*
 * Gson TypeToken carrying the MaskRoomRequestBody type, passed to the injector's variable lookup.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody

import com.google.gson.reflect.TypeToken

class MaskRoomRequestBodyType : TypeToken<MaskRoomRequestBody>()
