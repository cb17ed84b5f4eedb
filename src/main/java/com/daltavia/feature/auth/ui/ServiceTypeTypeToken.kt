/*
 * Gson type token capturing String, the type of the service_type route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class ServiceTypeTypeToken : TypeToken<String>()
