/*
 * Gives Gson the generic type HashMap of String to nullable Double.
 */
package com.daltavia.business.moment.publish.ui.camera

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class DoubleMapTypeToken : TypeToken<HashMap<String, Double?>>()
