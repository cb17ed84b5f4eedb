/*
 * Times how long each view takes to be created while one page's layouts inflate, and collects the
 * results in pageInflateData. A caller gets an instance for a page name, then calls inject or
 * inject2 with a context before inflating. Both place a MonitorFactory2 on that context's
 * LayoutInflater using reflection. Each view creation through the factory records a start time and
 * builds the view. It then appends a ViewInflateData with the elapsed milliseconds and the XML
 * attributes.
 */
package com.daltavia.apm.core.tools.monitor.experiments.inflate

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import apm.sdk.ApmLogs

class InflateInjector constructor(pageName: String) {

    private val TAG = "InflateInjector"

    var pageInflateData: PageInflateData? = null
        private set

    init {
        pageInflateData = PageInflateData().apply { this.pageName = pageName }
    }

    /**
     * Installs the factory through LayoutInflaterCompat.setFactory2 after clearing the private
     * flag. If the reflection or the set fails, the error is only logged and inflation goes on
     * without timing.
     */
    fun inject(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        try {
            //不设置成false，LayoutInflater.setFactory就会报错
            val factory1 = LayoutInflater::class.java.getDeclaredField("mFactorySet")
            factory1.isAccessible = true
            factory1[inflater] = false
            //设置我们自己的
            LayoutInflaterCompat.setFactory2(inflater, MonitorFactory2(mContext, inflater))
        } catch (e: Exception) {
            e.printStackTrace()
            ApmLogs.getLogger().d(TAG, "布局替换失败->${e.message}")
        }
    }

    /**
     * Writes one MonitorFactory2 straight into both private factory fields instead of going
     * through setFactory2, so any factory the inflater already held is replaced. A failure is
     * printed but not sent to ApmLogs.
     */
    fun inject2(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        try {
            //通过反射将检查标记改为false
            val checkedField = LayoutInflaterCompat::class.java.getDeclaredField("sCheckedField")
            checkedField.isAccessible = true
            checkedField.setBoolean(inflater, false)
            //通过反射直接替换 mFactory 和 mFactory2
            val mFactory = LayoutInflater::class.java.getDeclaredField("mFactory")
            mFactory.isAccessible = true
            val mFactory2 = LayoutInflater::class.java.getDeclaredField("mFactory2")
            mFactory2.isAccessible = true
            //设置我们自己的
            val factory2 = MonitorFactory2(mContext, inflater)
            mFactory2[inflater] = factory2
            mFactory[inflater] = factory2
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class MonitorFactory2 constructor(private val mContext: Context, var layoutInflater: LayoutInflater) : LayoutInflater.Factory2 {

        private var TAG = "MonitorFactory2"
        private var startAt: Long = 0

        private fun recordStart() {
            startAt = SystemClock.elapsedRealtime()
        }

        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            recordStart()
            var view: View? = null
            // AppCompat's delegate gets the first try, so its widget substitutions still apply.
            // The inflater builds the view itself only when the delegate returns null or the
            // context is not an AppCompatActivity.
            if (mContext is AppCompatActivity) {
                view = mContext.delegate.createView(parent, name, context, attrs)
            }

            if (view == null) {
                //原生View
                if (-1 == name.indexOf('.')) {//不包含指定字符
                    view = layoutInflater.onCreateView(context, parent, name, attrs)
                } else {//包含指定字符
                    view = layoutInflater.createView(context, name, null, attrs)
                }
            }
            recordEnd(parent, name, attrs)
            return view
        }

        private fun recordEnd(view: View?, name: String, attrs: AttributeSet) {
            // elapsedRealtime counts milliseconds, so a view started at 1000 and finished at 1004
            // records a cost of 4.
            val cost = SystemClock.elapsedRealtime() - startAt
            val viewInflateData = ViewInflateData()
            viewInflateData.viewName = name
            viewInflateData.costTime = cost
            for (i in 0 until attrs.attributeCount) {
                viewInflateData.attributes[attrs.getAttributeName(i)] = attrs.getAttributeValue(i)
            }
            ApmLogs.getLogger().d(TAG, "布局加载->$viewInflateData")
            pageInflateData?.addViewInflateData(viewInflateData)
        }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            return onCreateView(null, name, context, attrs)
        }
    }

    companion object {
        fun get(pageName: String): InflateInjector {
            return InflateInjector(pageName)
        }
    }
}
