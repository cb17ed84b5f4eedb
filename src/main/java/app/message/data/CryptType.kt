package app.message.data

import com.google.gson.annotations.SerializedName as llII1illiI_2

/**
 * The annotation gives each constant its serialized name, so renaming a constant keeps its stored
 * value.
 */
enum class CryptType {
    @llII1illiI_2("UNKNOW")
    UNKNOW,
    @llII1illiI_2("A")
    AES;
}
