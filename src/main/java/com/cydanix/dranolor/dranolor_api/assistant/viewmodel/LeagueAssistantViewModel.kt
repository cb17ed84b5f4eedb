/*
 * Calls league push endpoints of LeagueFormApi and publishes each outcome into one of four
 * WrapLivedata fields for observers. Every method gets the default service from ApiClient, starts
 * the call with request, and registers three callbacks: a response posts the payload or true,
 * while an API error or transport failure posts null or false. The calls are independent of one
 * another, and the only shared state is these observable fields, each overwritten by the latest
 * result.
 */
package com.cydanix.dranolor.dranolor_api.assistant.viewmodel

import app.net.request.request

import androidx.lifecycle.ViewModel
import app.league.api.LeagueFormApi
import app.log4.Logger2
import app.net.request.enqueueCall
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormDetail
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormUploadBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class LeagueAssistantViewModel : ViewModel() {
    /**
     * Holds the page from the latest loadLeagueList call, replacing any earlier page; null means
     * that load got an error or failure.
     */
    val leagueList = WrapLivedata<MutableList<LeagueFormBean>?>()
    val submitResult = WrapLivedata<Boolean?>()
    val detail = WrapLivedata<LeagueFormDetail?>()
    val statusResult = WrapLivedata<Boolean?>()


    /**
     * Posts the returned detail, or null on either an API error or a transport failure.
     */
    fun loadDetail(rowId: Int?) {
        ApiClient.getDefaultService(LeagueFormApi::class.java).fetchLeaguePushDetail(rowId).request {
            setOnResponse { call, detail ->
                this@LeagueAssistantViewModel.detail.postValue(detail)
            }
            setOnError { call, apiResult ->
                this@LeagueAssistantViewModel.detail.postValue(null)
            }
            setOnFailure { call, t ->
                this@LeagueAssistantViewModel.detail.postValue(null)
            }
        }
    }

    /**
     * Posts true only when the response callback fires, whatever the body holds; any error or
     * failure posts false.
     */
    fun updateStatus(rowId: Int?, status: Int?) {
        ApiClient.getDefaultService(LeagueFormApi::class.java).auditLeaguePush(rowId, status).request {
            setOnResponse { call, body ->
                statusResult.postValue(true)
            }
            setOnError { call, apiResult ->
                statusResult.postValue(false)
            }
            setOnFailure { call, t ->
                statusResult.postValue(false)
            }
        }
    }

    /**
     * Uploads the form as multipart: file parts built from fileList, title, content and a
     * comma-joined target string; submitResult receives the outcome.
     */
    fun submitForm(bean: LeagueFormUploadBean) {
        val listBody = mutableListOf<MultipartBody.Part>()
        if (bean.fileList.isNullOrEmpty()) {
            // Without attachments an empty part is sent
            (listBody as MutableList<MultipartBody.Part?>).add(MultipartBody.Part.createFormData("", ""))
        } else {
            for (i in 0 until bean.fileList!!.size) {
                val path = bean.fileList!![i]?.path ?: ""
                val file = File(path)
                // Paths that are null or point to no existing file are skipped, so a non-empty
                // fileList can still yield no parts and no placeholder.
                if (file.exists()) {
                    val body: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull()!!, file)
                    listBody.add(MultipartBody.Part.createFormData("images", file.name, body))
                }
            }
        }
        // Joins target_role with commas; for example [3, 5, 7] becomes "3,5,7", and a null
        // target_role gives an empty string.
        val stringBuilder = StringBuilder()
        var counter = 0
        bean.target_role?.apply {
            for (i in this) {
                stringBuilder.append(i.toString())
                // The comma is added only before the last element, so the string never ends with a
                // comma.
                if (counter < (bean.target_role?.size ?: 0) - 1) stringBuilder.append(",")
                counter++
            }
        }
        ApiClient.getDefaultService(LeagueFormApi::class.java).addLeaguePush(title = bean.title, content = bean.content, target = stringBuilder.toString(), part = listBody)
            .request {
                setOnResponse { _, o ->
                    Logger2.info("1", "submitLeagueForm: $o")
                    submitResult.postValue(true)
                }
                setOnError { call, apiResult ->
                    Logger2.info("1", "submitLeagueForm: apiResult: $apiResult")
                    submitResult.postValue(false)
                }
                setOnFailure { call, t ->
                    Logger2.info("1", "submitLeagueForm:exp $t")
                    submitResult.postValue(false)
                }
            }
    }

    fun loadLeagueList(page: Int) {
        ApiClient.getDefaultService(LeagueFormApi::class.java).listLeaguePush(page).request {
            setOnResponse { _, list ->
                Logger2.info("1", "leagueMessageList: $list")
                // The response list is copied into a mutable list before posting.
                leagueList.postValue(list.toMutableList())
            }
            setOnError { call, apiResult ->
                Logger2.info("1", "leagueMessageList: apiResult: $apiResult")
                leagueList.postValue(null)
            }
            setOnFailure { call, t ->
                Logger2.info("1", "leagueMessageList:exp $t")
                leagueList.postValue(null)
            }
        }
    }
}
