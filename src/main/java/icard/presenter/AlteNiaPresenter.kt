/*
 * Connects an AlteNiaView to CardApi so one card can be loaded, edited and deleted, and its
 * pictures uploaded or cleared. Each network call is enqueued through Retrofit, and each callback
 * hides loading on the view. It then either hands the result to the view or shows the server's
 * error text, and transport failures are logged through ApiErrorHandler. loadAlteNia adds the form
 * rows from buildAlteNiaList and the four picture slots from buildPictureSlots to the fetched
 * CardInfo. saveCardInfo later sends those edited fields and slots back.
 */
package icard.presenter

import member.icard.api.CardApi
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICardImageUploadResult
import com.cydanix.member.icard.bean.ICardInfoEditBean
import com.cydanix.member.icard.bean.ICreateAlteNiaBean
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.bean.Picture
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.AppContext as Globals
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.altenia.AlteNiaView
import java.io.File
import java.util.regex.Pattern
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.net.request.ApiErrorHandler
import app.text.isNullish
import collections.ListUtils

/**
 * The view is a mutable nullable property, and every use is a safe call, so setting it to null
 * skips all view updates from late responses. Toasts and logging still run.
 */
class AlteNiaPresenter(var view: AlteNiaView?) {

    /**
     * uid and rid are passed unchanged to getAlteNia. The view is updated only when the HTTP
     * status is successful and the body's code is 0.
     */
    fun loadAlteNia(uid: String?, rid: Int?) {
        view?.showLoading()
        ApiClient.getDefaultService(CardApi::class.java).getAlteNia(uid, rid).enqueue(object : Callback<ResponseBaseBean<ICreateAlteNiaBean?>> {
            override fun onResponse(call: ApiCall<ResponseBaseBean<ICreateAlteNiaBean?>>, response: Response2<ResponseBaseBean<ICreateAlteNiaBean?>>) {
                view?.hideLoading()
                // A non-2xx response goes to ApiErrorHandler.handleResponse. A 2xx response with a
                // null body or a non-zero code shows bean?.error instead.
                if (response.isSuccessful) {
                    val bean = response.body()
                    if (bean != null && bean.code == 0) {
                        // Rows and slots are attached only when card_info is non-null. The view is
                        // still updated when card_info is null.
                        bean.data?.card_info?.let { info ->
                            info.alteNiaList = buildAlteNiaList(bean.data?.card_info)
                            info.alteNiaPictureList = buildPictureSlots(bean.data?.card_info)
                        }
                        view?.updateAlteNiaInfoView(bean.data?.card_info, bean.data?.card_type)
                    } else {
                        ToastUtils.showToastCentered(bean?.error)
                    }
                } else {
                    ApiErrorHandler.handleResponse(Globals.get(), response)
                }
            }

            override fun onFailure(call: ApiCall<ResponseBaseBean<ICreateAlteNiaBean?>>, t: Throwable) {
                view?.hideLoading()
                ApiErrorHandler.logException(Globals.get(), t, "请求失败")
            }
        })
    }

    /**
     * Returns an empty list when all_use_goal is null or empty. Otherwise it returns one required
     * multi-select row allowing up to 5 choices. Its dataType matches the fixed_use_goal field
     * that saveCardInfo sends back.
     */
    fun buildUseGoalList(info: CardInfo?): ArrayList<ICreateAlteNiaListBean> {
        return ArrayList<ICreateAlteNiaListBean>().apply {
            if ((info?.all_use_goal?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    // The title embeds the app name returned by Globals.computeAppName().
                    title = "来${Globals.computeAppName()}希望的是"
                    subTitle = ""
                    isMust = true
                    itemType = "double"
                    contentList = info?.fixed_use_goal ?: ArrayList()
                    allSelectList = info?.all_use_goal ?: ArrayList()
                    dataType = "fixed_use_goal"
                    maxSelect = 5
                })
            }
        }
    }

    /**
     * For card_id 587 only the use-goal row is returned. For other cards, each option row is added
     * only when its all_ list is non-empty, in this order: area, grading, route, style, theme,
     * role. A nickname edit row always comes last. Example: if only all_area and all_route have
     * entries, the result is [area, route, nickname].
     */
    fun buildAlteNiaList(info: CardInfo?): ArrayList<ICreateAlteNiaListBean> {
        if (info?.card_id == 587) {
            return buildUseGoalList(info)
        }

        return ArrayList<ICreateAlteNiaListBean>().apply {
            if ((info?.all_area?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    title = "区服"
                    subTitle = ""
                    isMust = true
                    itemType = "single"
                    // Area is a single-choice row that keeps its selection in content as a string,
                    // not in contentList.
                    content = info?.fixed_area ?: ""
                    allSelectList = info?.all_area ?: ArrayList()
                    dataType = "fixed_area"
                })
            }

            if ((info?.all_grading?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    // card_id 549 changes this row's title and makes grading optional. Any other
                    // id uses the defaults, including a null id, which is treated as 0.
                    title = when (info?.card_id ?: 0) {
                        549 -> "我的世界等级"
                        else -> "段位"
                    }
                    subTitle = ""
                    isMust = when (info?.card_id ?: 0) {
                        549 -> false
                        else -> true
                    }
                    itemType = "single"
                    // Unlike the other list rows, fixed_grading has no empty-list fallback here,
                    // so contentList can be null.
                    contentList = info?.fixed_grading
                    allSelectList = info?.all_grading ?: ArrayList()
                    dataType = "fixed_grading"
                    maxSelect = 1
                })
            }

            if ((info?.all_route?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    title = "分路"
                    subTitle = ""
                    isMust = false
                    itemType = "double"
                    contentList = info?.fixed_route ?: ArrayList()
                    allSelectList = info?.all_route ?: ArrayList()
                    dataType = "fixed_route"
                    maxSelect = 3
                })
            }

            if ((info?.all_style?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    title = "我的风格"
                    subTitle = ""
                    isMust = false
                    itemType = "double"
                    contentList = info?.fixed_style ?: ArrayList()
                    allSelectList = info?.all_style ?: ArrayList()
                    dataType = "fixed_style"
                    maxSelect = 3
                })
            }

            if ((info?.all_theme?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    title = "主题"
                    subTitle = ""
                    isMust = false
                    itemType = "double"
                    contentList = info?.fixed_theme ?: ArrayList()
                    allSelectList = info?.all_theme ?: ArrayList()
                    dataType = "fixed_theme"
                    maxSelect = 3
                })
            }

            if ((info?.all_role?.size ?: 0) > 0) {
                add(ICreateAlteNiaListBean().apply {
                    title = "角色"
                    subTitle = ""
                    isMust = true
                    itemType = "double"
                    contentList = info?.fixed_role ?: ArrayList()
                    allSelectList = info?.all_role ?: ArrayList()
                    dataType = "fixed_role"
                    maxSelect = 2
                })
            }
            // This row is added even when info is null. A null info therefore yields a one-element
            // list holding a nickname row with null content.
            add(ICreateAlteNiaListBean().apply {
                title = "玩家昵称"
                subTitle = "完善游戏昵称可提升开黑效率"
                isMust = false
                itemType = "edit"
                content = info?.nickname
                dataType = "nickname"
            })
        }
    }

    /**
     * Always returns exactly four slots. A null pictures list gives four empty Picture objects. Up
     * to four pictures are kept and padded; for example, one picture gives 1 + 3 empties. More
     * than four keeps only the first four.
     */
    fun buildPictureSlots(info: CardInfo?): ArrayList<Picture> {
        return ArrayList<Picture>().apply {
            if (info?.pictures == null) {
                for (index in 0 until 4) {
                    add(Picture())
                }
            } else {
                if ((info.pictures?.size ?: 0) <= 4) {
                    info.pictures?.forEach {
                        add(it)
                    }
                    for (index in 0 until 4 - (info.pictures?.size ?: 0)) {
                        add(Picture())
                    }
                } else {
                    // addAll copies the element references from the subList into the new list.
                    addAll(info.pictures?.subList(0, 4) ?: ArrayList())
                }
            }
        }
    }

    /**
     * Rejects a null or missing file before any request is made. On success the outData slot is
     * updated in place: id and risk_status are cleared, url comes from element 0 of the returned
     * list, and site is set to index. The same object is then passed to the view.
     */
    fun uploadPicture(file: File?, outData: Picture?, cardId: Int?, index: Int) {
        if (file == null || !file.exists()) {
            ToastUtils.showToastCentered("获取图片失败，请重新选择或选择其他图片")
            return
        }
        val partList = ArrayList<MultipartBody.Part>()
        // The whole file is sent as the body of a single multipart/form-data part.
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The file name is passed through makeUploadFileName before being sent.
        partList.add(MultipartBody.Part.createFormData("images[image0]", makeUploadFileName(file.name), body))
        ApiClient.getDefaultService(CardApi::class.java).uploadImages(partList).enqueue(object : Callback<ResponseBaseBean<ArrayList<ICardImageUploadResult?>?>?> {
            override fun onResponse(call: ApiCall<ResponseBaseBean<ArrayList<ICardImageUploadResult?>?>?>, response: Response2<ResponseBaseBean<ArrayList<ICardImageUploadResult?>?>?>) {
                view?.hideLoading()
                val bean = response.body()
                if (bean != null && bean.code == 0) {
                    ToastUtils.showToast("图片上传成功")
                    outData?.id = null
                    // If data is null the url becomes null; otherwise it is read from element 0
                    // through ListUtils.getOrNull.
                    outData?.url = bean.data?.let { ListUtils.getOrNull(it, 0) }?.url
                    outData?.risk_status = null
                    outData?.site = index
                    view?.updateAlteNiaImageView(outData)
                } else {
                    ToastUtils.showToastCentered(bean?.error)
                }
            }

            override fun onFailure(call: ApiCall<ResponseBaseBean<ArrayList<ICardImageUploadResult?>?>?>, t: Throwable) {
                view?.hideLoading()
                ApiErrorHandler.logException(Globals.get(), t, "请求失败")
            }
        })
    }

    /**
     * 格式化图片名字
     */
    fun makeUploadFileName(fileName: String?): String {
        // A nullish name becomes an empty string.
        if (fileName.isNullish()) {
            return ""
        }
        // The class covers U+4E00 to U+9FA5, the CJK unified ideograph block. A name containing
        // any such character is replaced by the current epoch milliseconds. Names without one are
        // returned unchanged.
        val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
        val matcher = pattern.matcher(fileName!!)
        return if (matcher.find()) {
            if (fileName.contains(".")) {
                // Keeps the text after the last dot as the extension. For example, "图.a.jpg"
                // becomes "<millis>.jpg", and a trailing dot yields "<millis>.".
                val extension = ListUtils.lastElement(fileName.split(".")) as String
                "${System.currentTimeMillis()}.$extension"
            } else {
                "${System.currentTimeMillis()}"
            }
        } else {
            fileName
        }
    }

    /**
     * Clears a slot. If the picture has an id, it is deleted on the server and the slot is cleared
     * only after code 0 comes back. Without an id, the slot is cleared locally at once, with the
     * same toast and view update.
     */
    fun savePicture(outData: Picture?, cardId: Int?) {
        outData?.id?.let {
            val iberList = ArrayList<Int>().apply {
                // The id is wrapped in a one-element Int list because deletePictures takes a list.
                add(it.toInt())
            }
            view?.showLoading()
            ApiClient.getDefaultService(CardApi::class.java).deletePictures(iberList).enqueue(object : Callback<ResponseBaseBean<Any?>?> {
                override fun onResponse(call: ApiCall<ResponseBaseBean<Any?>?>, response: Response2<ResponseBaseBean<Any?>?>) {
                    view?.hideLoading()
                    val bean = response.body()
                    if (bean != null && bean.code == 0) {
                        ToastUtils.showToast("图片删除成功")
                        outData?.id = null
                        outData?.url = null
                        outData?.risk_status = null
                        outData?.site = null
                        view?.updateAlteNiaImageView(outData)
                    } else {
                        ToastUtils.showToastCentered(bean?.error)
                    }
                }

                override fun onFailure(call: ApiCall<ResponseBaseBean<Any?>?>, t: Throwable) {
                    view?.hideLoading()
                    ApiErrorHandler.logException(Globals.get(), t, "请求失败")
                }
            })
            // Returning here keeps the local clearing below from running before the server
            // confirms the delete.
            return
        }
        ToastUtils.showToast("图片删除成功")
        outData?.id = null
        outData?.url = null
        outData?.risk_status = null
        outData?.site = null
        view?.updateAlteNiaImageView(outData)
    }

    /**
     * Copies the editable fields from outData into a new ICardInfoEditBean. Pictures are taken
     * from alteNiaPictureList, the four slots, rather than from pictures.
     */
    fun saveCardInfo(cardType: Int?, roomId: Int?, outData: CardInfo?) {
        val postData = ICardInfoEditBean().apply {
            card_id = outData?.card_id
            nickname = outData?.nickname
            fixed_area = outData?.fixed_area
            fixed_grading = outData?.fixed_grading
            fixed_route = outData?.fixed_route
            fixed_style = outData?.fixed_style
            fixed_theme = outData?.fixed_theme
            fixed_role = outData?.fixed_role
            pictures = outData?.alteNiaPictureList
            this.fixed_use_goal = outData?.fixed_use_goal
            desc = outData?.desc
        }
        view?.showLoading()
        ApiClient.getDefaultService(CardApi::class.java).editAlteNia(cardType, roomId, postData).enqueue(object : Callback<ResponseBaseBean<ICreateAlteNiaBean?>> {
            override fun onResponse(call: ApiCall<ResponseBaseBean<ICreateAlteNiaBean?>>, response: Response2<ResponseBaseBean<ICreateAlteNiaBean?>>) {
                view?.hideLoading()
                val bean = response.body()
                if (bean != null && bean.code == 0) {
                    // Any returned picture with risk_status equal to 2 triggers an extra toast.
                    // saveCardInfoSuccess is still called in that case.
                    bean.data?.card_info?.pictures?.firstOrNull {
                        it.risk_status == 2
                    }?.let {
                        ToastUtils.showToast("游戏图未通过审核，请重新上传")
                    }
                    view?.saveCardInfoSuccess()
                } else {
                    ToastUtils.showToastCentered(bean?.error)
                }
            }

            override fun onFailure(call: ApiCall<ResponseBaseBean<ICreateAlteNiaBean?>>, t: Throwable) {
                view?.hideLoading()
                ApiErrorHandler.logException(Globals.get(), t, "请求失败")
            }
        })
    }

    /**
     * Passes cardInfoId as given. deleteCardInfoSuccess runs only when the body's code is 0.
     */
    fun deleteCardInfo(cardInfoId: Int?) {
        view?.showLoading()
        ApiClient.getDefaultService(CardApi::class.java).deleteAlteNia(cardInfoId).enqueue(object : Callback<ResponseBaseBean<Any?>?> {
            override fun onResponse(call: ApiCall<ResponseBaseBean<Any?>?>, response: Response2<ResponseBaseBean<Any?>?>) {
                view?.hideLoading()
                val bean = response.body()
                if (bean != null && bean.code == 0) {
                    view?.deleteCardInfoSuccess()
                } else {
                    ToastUtils.showToastCentered(bean?.error)
                }
            }

            override fun onFailure(call: ApiCall<ResponseBaseBean<Any?>?>, t: Throwable) {
                view?.hideLoading()
                ApiErrorHandler.logException(Globals.get(), t, "请求失败")
            }
        })
    }
}
