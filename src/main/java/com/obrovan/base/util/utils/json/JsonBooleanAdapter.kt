/*
 * Gson type adapter that reads a Boolean from a JSON boolean, number or string, and writes it back
 * as a JSON boolean or null.
 */
package com.obrovan.base.util.utils.json

import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 因为接口经常返回数字，通过自定义adapter适配
 *
 */
@Keep
class JsonBooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(`in`: JsonReader): Boolean? {
        return when (`in`.peek()) {
            JsonToken.BOOLEAN -> {
                `in`.nextBoolean()
            }
            JsonToken.NUMBER -> {
                // Any positive integer is true, so 1 gives true and 0 or -1 give false; nextInt
                // throws on a non-integer such as 1.5.
                `in`.nextInt() > 0
            }
            JsonToken.STRING -> {
                // parseBoolean ignores case and gives true only for "true", so "1" or "yes" read
                // as false.
                java.lang.Boolean.parseBoolean(`in`.nextString())
            }
            else -> {
                // Null, arrays and objects are skipped so the reader stays in step, and the field
                // reads as null.
                `in`.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }

    }

}
