/*
 * Shows a tip inflated into this LinearLayout, where a click anywhere on it asks the server to
 * update the personalized recommendation setting. The request runs asynchronously through
 * Retrofit's enqueue. The registered listener hears onSuccess only when the HTTP call succeeds, a
 * body is present and its code is 0. Failed calls and other codes end without any callback.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.network.ApiClient
import app.log4.Logger2
import app.moment.api.MomentApi
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.daltavia.business.moment.bean.UserSetting
import com.daltavia.core.common.api.ResponseBaseBean

class RecommendationTopTipView : LinearLayout, View.OnClickListener {
    private val TAG: String = RecommendationTopTipView::class.java.simpleName
    private var mOnClickChangeListener: OnClickChangeListener? = null
    private var view: View? = null
    var ivClose: ImageView? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // view is set on the first inflation, so a repeated call keeps one inflated layout instead
        // of adding its children again.
        if (view == null) {
            Logger2.debug(TAG, "initView :: initializing")
            // Passing this as root attaches the layout to this view, and inflate then returns this
            // view rather than the layout's root.
            view = View.inflate(context, LayoutIds.recommendationTopTip, this)
            ivClose = view?.findViewById(ResourceIds.ivClose)
            setOnClickListener(this)
        } else {
            Logger2.debug(TAG, "initView :: view has been cached, skipped init")
        }
    }

    fun setOnClickChangeListener(onClickChangeListener: OnClickChangeListener) {
        mOnClickChangeListener = onClickChangeListener
    }

    interface OnClickChangeListener {
        fun onSuccess()
    }

    override fun onClick(v: View?) {
        // Each click sends a fresh request, and nothing is sent if either the service or the call
        // comes back null.
        ApiClient.instance.getDefaultService(MomentApi::class.java)
            ?.updateSetting(
                1,
                "switch_personalized_recommendation",
                1
            )?.enqueue(object : Callback<ResponseBaseBean<UserSetting?>?> {
                override fun onResponse(
                    call: ApiCall<ResponseBaseBean<UserSetting?>?>,
                    response: Response2<ResponseBaseBean<UserSetting?>?>
                ) {
                    // All three checks must pass before the listener hears anything, and the
                    // listener itself is optional.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 0) {
                                mOnClickChangeListener?.onSuccess()
                            }
                        }
                    }

                }

                override fun onFailure(
                    call: ApiCall<ResponseBaseBean<UserSetting?>?>,
                    t: Throwable
                ) {
                }

            })
    }
}
