/*
 * Captures the String-to-Double HashMap type so Gson can parse beauty values.
 */
package com.daltavia.business.moment.publish.ui.camera

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class BeautyValuesTypeToken : TypeToken<HashMap<String, Double>>()
