package sharing

import service.Service

/**
 * A share entry point of one platform.
 */
interface ShareApi : Service {
    val platform: SharePlatform
}
