/*
 * Keeps each kind of Mine tab data in its own live data holder, and each holder is filled by its
 * own independent call, so the calls can run in any order. `loadLocalData` posts the stored member
 * unconditionally. Every network fetch posts only when its request succeeds, so on failure
 * observers keep the last value they saw. `loadTaskInfo` is only an alias for the wallet fetch.
 */
package com.cydanix.member.api.viewmodel

import androidx.lifecycle.ViewModel
import app.api3.MemberApi
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.member.ApplyUnReadBean
import com.cydanix.core.common.data.member.GiftRoseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberProfileBean
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import member.wallet.api.WalletApi
import session.UserSession

/**
 * Data of the Mine tab: the account's own member, its unread relation applies, its wallet and its
 * profile counts.
 */
class MemberMineViewModel : ViewModel() {

    private val mineLiveData = WrapLivedata<Member>()
    private val applyUnReadLiveData = WrapLivedata<ApplyUnReadBean>()
    private val billLiveData = WrapLivedata<BillBean?>()
    private val profileLiveData = WrapLivedata<MemberProfileBean?>()
    /** The account's roses and piglets (member-asset/v1/asset). */
    val giftRoseLiveData = WrapLivedata<GiftRoseBean>()

    fun getMineLiveData(): WrapLivedata<Member> = mineLiveData

    fun getApplyUnReadLiveData(): WrapLivedata<ApplyUnReadBean> = applyUnReadLiveData

    fun getBillLiveData(): WrapLivedata<BillBean?> = billLiveData

    fun getProfileLiveData(): WrapLivedata<MemberProfileBean?> = profileLiveData

    /** Posts the member saved on the device, before the server answers. */
    fun loadLocalData() {
        mineLiveData.postValue(UserSession.getMember())
    }

    /** Refreshes the saved member from the server, then posts it. */
    fun fetchMineInfo() {
        // The json is not read here; a non-null value is only the signal to read the member again
        // from `UserSession` and post it.
        UserSession.memberStore.fetchMemberInfo { json ->
            if (json != null) {
                mineLiveData.postValue(UserSession.getMember())
            }
        }
    }

    fun fetchApplyUnRead() {
        ApiClient.getDefaultService(MemberApi::class.java).getUnreadStatus().enqueue {
            response { isSuccess, response ->
                val data = response.data
                // Both conditions are needed: a successful response with null data leaves the
                // holder as it was.
                if (isSuccess && data != null) {
                    applyUnReadLiveData.postValue(data)
                }
            }
        }
    }

    fun loadGiftRose() {
        ApiClient.getDefaultService(MemberApi::class.java).getGiftRoseAsset().enqueue {
            response { isSuccess, response ->
                val data = response.data
                // Posts to the public holder with the same rule: success and a non-null body are
                // both required.
                if (isSuccess && data != null) {
                    giftRoseLiveData.postValue(data)
                }
            }
        }
    }

    fun fetchWallet() {
        // The wallet is always queried for the session's own user id, never for another member.
        ApiClient.getDefaultService(WalletApi::class.java).getWalletInfo(UserSession.getUserId()).request {
            onSuccess { _, bill ->
                billLiveData.postValue(bill)
            }
        }
    }

    /** The task entries of the page come with the wallet info. */
    fun loadTaskInfo() {
        fetchWallet()
    }

    fun fetchMemberProfile(memberId: String?) {
        // A null or empty id sends no request, and the profile holder keeps its previous value.
        if (memberId.isNullOrEmpty()) return
        ApiClient.getDefaultService(MemberApi::class.java).getMemberProfile(memberId).request {
            onSuccess { _, profile ->
                profileLiveData.postValue(profile)
            }
        }
    }
}
