/*
 * App id read from ServerConfig package-name credentials once, when the object first initializes.
 */
package app.scene

import app.config7.ServerConfig

object SceneConfig {
    val appId: String = ServerConfig.getPackageNames().credentials

}
