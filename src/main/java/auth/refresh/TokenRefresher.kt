package auth.refresh

import auth2.AuthBean
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * Both the pair and its AuthBean may be null; callers must check each.
 */
interface TokenRefresher {
    /**
     * 刷新token
     * @param scene 场景
     * @param uid 用户id
     * @param client OkHttpClient
     * @return 状态码与token
     */
    @Throws(IOException::class)
    fun refreshToken(
        scene: String?,
        uid: String,
        client: OkHttpClient
    ): Pair<Int, AuthBean?>?
}
