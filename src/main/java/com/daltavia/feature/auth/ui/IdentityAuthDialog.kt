/*
 * Shows a centered dialog where the user enters a name and an ID card number and submits them for
 * identity verification. Instances are created through newInstance, which stores the scene, source
 * and title text in fields that initView and requestSubmit read later. onCreateView inflates the
 * binding and wires the close and submit buttons. submit checks the input, and requestSubmit sends
 * the encrypted values through AuthApi, dismissing the dialog only when the response body carries
 * code 0.
 */
package com.daltavia.feature.auth.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import authapi.AuthApi
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.auth.ali.repository.data.AliAuthResponse
import com.daltavia.feature.auth.databinding.DialogIdentityAuthBinding
import idcard.IdCardValidator
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.AesCipher
import app.util.AesCipher.CryptoKeyType
import app.util.dpToPx

class IdentityAuthDialog : BaseDialogFragment() {
    private var mBinding: DialogIdentityAuthBinding? = null
    private var mScene: String? = null
    private var mSource: Int = 0
    private var mContent: String? = null
    
    companion object {
        /**
         * Values are assigned straight to fields, not to fragment arguments; a null or nullish
         * content keeps the layout's own title.
         */
        fun newInstance(scene: String?, source: Int, content: String?): IdentityAuthDialog {
            return IdentityAuthDialog().apply {
                mScene = scene
                mSource = source
                mContent = content
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and listener setup run only while mBinding is null; onDestroyView resets it,
        // so a recreated view is inflated and wired again.
        if (mBinding == null) {
            mBinding = DialogIdentityAuthBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
    
    override fun onStart() {
        super.onStart()
        // 设置高度为包裹内容
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is fixed at 312 dp converted to pixels, while height wraps the content; touches
        // outside do not dismiss the dialog.
        val width = dpToPx(312)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }
    
    private fun initView() {
        // 设置标题
        if (!mContent.isNullish()) {
            mBinding?.textTitle?.text = mContent
        }
    }
    
    private fun initListener() {
        // 关闭按钮
        mBinding?.imageClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
        
        // 提交按钮
        mBinding?.textSubmit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                submit()
            }
        })
    }
    
    private fun submit() {
        // The text of editPhone is used as the name and editCode as the ID number, both trimmed.
        val name = mBinding?.editPhone?.text?.toString()?.trim()
        val idCardNo = mBinding?.editCode?.text?.toString()?.trim()
        
        // Blank fields are rejected before the ID format check, so an empty form gets the
        // incomplete-data toast, not the ID toast.
        if (name.isNullOrEmpty() || idCardNo.isNullOrEmpty()) {
            ToastUtils.showText("请填写完整的资料")
            return
        }
        
        // 校验身份证号
        if (!IdCardValidator.isValid(idCardNo)) {
            ToastUtils.showText("请检查身份证号")
            return
        }
        
        // 提交认证请求
        requestSubmit(name, idCardNo)
    }
    
    /**
     * Each tap enqueues a new request; the dialog stays open until a code 0 response, so a failed
     * attempt can be retried by submitting again.
     */
    private fun requestSubmit(name: String, idCardNo: String) {
        val api = ApiClient.getDefaultService(AuthApi::class.java)
        api.aliAuth(
            scene = mScene,
            name = AesCipher.encrypt(name, CryptoKeyType.MEMBER),
            backUrl = null,
            idCardNo = AesCipher.encrypt(idCardNo, CryptoKeyType.MEMBER),
            nameAuth = true,
            source = mSource
        ).enqueue(object : Callback<AliAuthResponse> {
            override fun onResponse(call: Call<AliAuthResponse>, response: Response<AliAuthResponse>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful HTTP status with a non-zero code or a null body shows the
                    // body's error text, or a fallback message.
                    if (body?.code == 0) {
                        ToastUtils.showText("身份认证成功")
                        dismissAllowingStateLoss()
                    } else {
                        ToastUtils.showText(body?.error ?: "认证请求失败")
                    }
                } else {
                    // Non-2xx statuses are handed to ApiErrorHandler with the fragment's context.
                    ApiErrorHandler.handleResponse(context, response)
                }
            }
            
            override fun onFailure(call: Call<AliAuthResponse>, t: Throwable) {
                ToastUtils.showText("网络请求失败，请重试")
            }
        })
    }

}
