/*
 * Holds two router flags; clone gives an independent copy because both are plain Booleans.
 */
package app.router

/**
 * Router配置信息
 */
data class Config(

    /** 调试模式 */
    var debug: Boolean = false,

    /** 发布模式 */
    var isPublish: Boolean = false

) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Config {
        return super.clone() as Config
    }
}
