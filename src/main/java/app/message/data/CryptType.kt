/*
 * Gson maps the JSON values "UNKNOW" and "A" to these constants.
 */
package app.message.data

import com.google.gson.annotations.SerializedName

enum class CryptType {
    @SerializedName("UNKNOW")
    UNKNOW,
    @SerializedName("A")
    AES;
}
