/*
 * Collects registration choices (gender, birth date, nickname, avatar source, interest tags)
 * through the ProfileView callbacks and submits them to create the account. showEmpty loads
 * default avatars and nickname lists from the repo, then refreshes the avatar and nickname on the
 * main dispatcher. The view fills in fields as the user edits, and showTitle reads them all when
 * it calls createUser. On success it stores the session and sets the member-id header, then waits
 * for host resolution. After that it posts a login event, uploads tags and exactly one avatar
 * source, and routes to home.
 */
package com.daltavia.feature.login.register.ui

import session.UserSession
import app.auth2.AuthAction
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.router.Router2
import app.scheduling.MainDispatcher
import app.session.LoginInfo
import app.text.isNullish
import avatar.AvatarUploadChecker
import com.cydanix.feature.member.tags.bean.UserTag
import dns.httpdns.AliyunDns
import java.io.File
import java.util.Calendar
import login.LoginTag
import login.register.RegisterRepo

class RegisterPresenter2(private val authId: String, private val view: RegisterPageView, private val repo: RegisterRepo) :
    ProfileView {

    /**
     * Cursor into the current gender's nickname list; showLoadingDone advances it and wraps it
     * back to 0 past the end.
     */
    private var nicknameIndex = 0
    /**
     * Set only by showBio with a non-null name; while nullish, updateAvatarView fills in a
     * suggested default.
     */
    private var nickname = ""
    private var tags: List<UserTag>? = null
    /**
     * Set by showCity; together with localAvatarPath, a non-empty value stops default avatars from
     * replacing the user's choice.
     */
    private var photoPath: String? = null
    private var defaultMaleAvatar: String? = null
    private var defaultFemaleAvatar: String? = null
    /**
     * Filled with addAll, so each extra showEmpty result appends its names again.
     */
    private var maleNicknames: ArrayList<String> = ArrayList()
    private var femaleNicknames: ArrayList<String> = ArrayList()
    private val TAG = "RegisterPresenter"

    companion object {}

    override fun showEmpty() {
        // A null result leaves the defaults unset, so no default avatar or nickname is offered.
        repo.fetchRegResult {
            it?.let {
                defaultMaleAvatar = it.def_avatar_male
                defaultFemaleAvatar = it.def_avatar_female
                it.def_nicknames_male.let {
                    if (!it.isNullOrEmpty()) {
                        maleNicknames.addAll(it)
                    }
                }
                it.def_nicknames_female.let {
                    if (!it.isNullOrEmpty()) {
                        femaleNicknames.addAll(it)
                    }
                }
                MainDispatcher.postDelayed {
                    updateAvatarView()
                }
            }
        }
    }

    private var gender = 0 // 0：男，其他：女
    /**
     * Derived in showDate from the birth year alone.
     */
    private var age: Int = 0
    private var birth: String? = null
    /**
     * Local file picked by the user; at submit it beats both the url argument and the gender
     * default.
     */
    private var localAvatarPath: String? = null

    override fun showCity(path: String?) {
        photoPath = path
    }

    override fun setAvatarPath(path: String) {
        localAvatarPath = path
    }

    /**
     * 保存标签，注册成功后上传
     */
    override fun showTags(tags: List<UserTag>) {
        // An empty list keeps any earlier tags instead of clearing them.
        if (tags.isNotEmpty()) {
            this.tags = tags
        }
    }

    /**
     * 按顺序显示默认昵称
     */
    override fun showLoadingDone() {
        // 顺序显示昵称
        val nicknames = if (gender == 0) maleNicknames else femaleNicknames
        if (nicknames.isNullOrEmpty()) {
            return
        }
        // With 3 names and index 3, the index resets to 0, the first name is shown and the index
        // becomes 1.
        if (nicknameIndex > nicknames.size - 1) {
            nicknameIndex = 0
        }
        val nickname = nicknames[nicknameIndex++]
        view.showNickname(nickname)
    }

    override fun showAge(gender: Int) {
        LoginTag.getLoginTag().i(TAG, "setGender :: gender = $gender")
        // 判断如果没有上传过头像，更新成性别对应的默认头像
        if (this.gender != gender && isNullish(this.photoPath) && isNullish(this.localAvatarPath)) {
            if (gender == 0) {
                defaultMaleAvatar?.let {
                    view.showServerAvatar(it)
                }
            } else {
                defaultFemaleAvatar?.let {
                    view.showServerAvatar(it)
                }
            }
        }
        // Stored after the comparison above so that check sees the previous gender.
        this.gender = gender
    }

    /**
     * 设置生日
     *
     * @param year 年
     * @param month 月
     * @param dayOfMonth 日
     */
    override fun showDate(year: Int, month: Int, dayOfMonth: Int) {
        LoginTag.getLoginTag().i(TAG, "setBirth :: year = $year, month = $month, day = $dayOfMonth")
        // 根据出生年份计算年龄
        age = Calendar.getInstance().get(Calendar.YEAR) - year
        // Year padded to four digits, month and day to two, with no range check on the values.
        birth = String.format("%04d-%02d-%02d", year, month, dayOfMonth)
    }

    override fun showBio(name: String?) {
        LoginTag.getLoginTag().i(TAG, "setName : name = $name")
        name?.let {
            nickname = it
        }
    }

    override fun showTitle(url: String?) {
        log("submit :: authId = $authId, gender = $gender, name = $nickname, birth = $birth")

        view.setLoading(true)
        // A missing birth is sent as an empty string.
        repo.createUser(authId, gender, nickname, age, birth ?: "") { isSuccess, errorMsg, loginResp ->
            if (isSuccess) {
                // 保存用户信息
                UserSession.saveMemberId(loginResp?.id)
                UserSession.saveToken(loginResp?.token)
                UserSession.getMemberStore().saveMember2(loginResp)

                // Sets the member id in the global headers before host resolution, so the requests
                // that follow carry it.
                AliyunDns.config.featureConfig.getGlobalHeaders().setMemberId(loginResp?.id)
                AliyunDns.resolveHost("register") {
                    // 登录成功事件(uid, token)
                    EventBus.post(LoginInfo(loginResp?.id ?: "", loginResp?.token ?: "", AuthAction.REGISTER.value))

                    // 上传兴趣标签
                    tags?.let { uploadTags(it) }

                    // 上传头像
                    if (!isNullish(localAvatarPath)) {
                        // 上传本地头像
                        uploadAvatarFile(localAvatarPath) {
                            // Navigates whether or not the upload succeeded.
                            navigateHome()
                        }
                        // Recorded on the response object and persisted by the save after the
                        // branches.
                        loginResp?.reg_local_avatar_path = localAvatarPath
                    } else if (url != null && !isNullish(url)) {
                        // Routes home with the same parameters as navigateHome, once the upload
                        // callback fires.
                        repo.uploadWxAvatar(url) {
                            MainDispatcher.postDelayed {
                                view.setLoading(false)

                                val params = arrayOf(
                                    "new_register" to true,
                                    "clear_stack" to true,
                                    "gender" to gender,
                                    "age" to age
                                )
                                Router2.navigateWithParams("/home", *params)
                            }
                        }
                        loginResp?.avatar = url
                    } else {
                        // May be null if defaults never loaded; uploadAvatarUrl then reports false
                        // and navigation still happens.
                        val avatarUrl = if (gender == 0) defaultMaleAvatar else defaultFemaleAvatar
                        uploadAvatarUrl(avatarUrl) {
                            navigateHome()
                        }

                        loginResp?.avatar = avatarUrl
                    }

                    // Second save so the avatar fields set in the chosen branch are stored.
                    UserSession.getMemberStore().saveMember2(loginResp)
                }
            } else {
                view.setLoading(false)
                // A blank error only clears loading, with no toast.
                if (!errorMsg.isNullOrBlank()) {
                    ToastUtils.showToast("注册失败：$errorMsg")
                }
            }
        }
    }

    /**
     * Posts to the main dispatcher because it touches the view and the router.
     */
    private fun navigateHome() {
        MainDispatcher.postDelayed {
            view.setLoading(false)
            val params = arrayOf(
                "new_register" to true,
                "clear_stack" to true,
                "gender" to gender,
                "age" to age
            )
            Router2.navigateWithParams("/home", *params)
        }
    }

    private fun uploadTags(tags: List<UserTag>) {
        if (tags.isEmpty()) {
            return
        }
        // The result is only logged; a failed tag upload never blocks navigation.
        repo.saveUserTags(tags) { success, statusCode, error, data ->
            log("uploadTags success:$success, statusCode:$statusCode error$error data:$data")
        }
    }

    /**
     * Runs after the defaults arrive, so both the avatar and the nickname fallback use the loaded
     * lists.
     */
    private fun updateAvatarView() {
        // 如果没有上传头像
        if (photoPath.isNullOrEmpty() && localAvatarPath.isNullOrEmpty()) {
            if (gender == 0) { // 男默认头像
                defaultMaleAvatar?.let {
                    if (it.isNotEmpty()) {
                        view.showServerAvatar(it)
                    }
                }
            } else {// 女默认头像
                defaultFemaleAvatar?.let {
                    if (it.isNotEmpty()) {
                        view.showServerAvatar(it)
                    }
                }
            }
        }

        // 昵称为空时显示默认昵称
        if (isNullish(nickname)) {
            // Suggests a nickname only when the user has not entered one.
            showLoadingDone()
        }
    }

    private fun uploadAvatarFile(path: String?, result: (success: Boolean) -> Unit) {
        // Every early exit still invokes result so the caller can navigate.
        if (path == null || isNullish(path)) {
            result.invoke(false)
            return
        }
        val file = File(path)
        if (!file.exists()) {
            log("$path is not exits")
            result.invoke(false)
            return
        }
        // A file rejected by the size check is not uploaded.
        val avatarUploadSizeNorm = AvatarUploadChecker.checkSize(file)
        if (!avatarUploadSizeNorm) {
            result.invoke(false)
            return
        }
        repo.uploadAvatar(path, 1) { success, msg ->
            log("uploadAvatarFile success:$success, msg:$msg")
            result.invoke(success)
        }
    }

    private fun uploadAvatarUrl(url: String?, result: (success: Boolean) -> Unit) {
        if (url == null || isNullish(url)) {
            result.invoke(false)
            return
        }
        repo.uploadSource(url, 1) { success, _ ->
            result.invoke(success)
        }
    }

    /**
     * Empty body: every log message is discarded.
     */
    private fun log(text: String) {
    }
}
