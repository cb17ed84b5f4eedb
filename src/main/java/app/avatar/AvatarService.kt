/*
 * Callback contract for fetching default avatar strings by sex and uploading an avatar from either
 * a URL or a local file path.
 */
package app.avatar

interface AvatarService {
    /**
     * 获取默认头像
     */
    fun getSysAvatars(sex: Int, cb: (List<String>) -> Unit)

    /**
     * 上传默认头像 URL
     */
    fun uploadSysAvatarByUrl(url: String, cb: (succ: Boolean, error: String?) -> Unit)

    /**
     * 上传本地文件作为头像
     */
    fun uploadSysAvatarByPath(path: String, cb: (succ: Boolean, error: String?) -> Unit)
}
