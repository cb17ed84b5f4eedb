/*
 * Scales Android layout sizes by overwriting the horizontal dpi (xdpi) in DisplayMetrics, so that
 * pt values map either to a design width or to dp. Each adapt call computes an xdpi and passes it
 * to applyXdpi. applyXdpi writes it into the given Resources, the last design-adapted Resources,
 * the app context's Resources unless isApplication is true, and, through reflection, the
 * DisplayMetrics held in fields along the Resources class chain. ptToPx later reads the app
 * context's xdpi, so its results follow the design only after an adapt call has run. Companion
 * state caches the last widths, the last xdpi and the reflected fields for the whole process.
 */
package ui.adapter

import android.content.res.Resources
import android.util.DisplayMetrics
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext as Globals
import app.util.dpToPx
import java.lang.reflect.Field
import java.util.ArrayList

/**
 * 屏幕适配
 */
class ScreenAdapter {

    /**
     * State here is process-wide and shared by every caller.
     */
    companion object {

        /**
         * 设计图屏幕宽
         */
        private var lastDesignWidth = -1

        /**
         * 实际屏幕宽
         */
        private var lastScreenWidth = -1

        private var lastDensityDpi = -1

        private var lastScreenHeight = -1

        /**
         * 横向 dpi
         */
        private var lastXdpi = -1f

        /**
         * 最近一次按设计宽度适配的 Resources 对象
         */
        private var appResources: Resources? = null

        /**
         * Resource 类有多个 DisplayMetrics 字段，将所有的 DisplayMetrics 字段保存到该集合中
         */
        private var resourcesFields: MutableList<Field>? = null

        /**
         * 使屏幕适配系统尺寸
         */
        fun adaptToSystemMetrics() {
            // Restores the device's real xdpi from the system Resources. isApplication defaults to
            // false, so the app context's metrics are restored too.
            applyXdpi(Resources.getSystem(), Resources.getSystem().displayMetrics.xdpi)
        }

        /**
         * 使屏幕适配设计尺寸大小
         *
         * @param resources   当前适配对象的 resource
         * @param designWidth 设计图的屏幕宽度
         * @return 当前适配对象的 resource
         */
        fun adaptToDesignWidth(resources: Resources, designWidth: Int, isApplication: Boolean = false): Resources {
            val screenWidth = resources.displayMetrics.widthPixels
            // A cache hit needs an unchanged screen width, an unchanged design width and an
            // already computed xdpi. Only this object's xdpi is rewritten; the app-context and
            // reflective updates are skipped. After resetCachedValues, lastXdpi is -1, so this
            // branch is skipped once.
            if (screenWidth == lastScreenWidth && designWidth == lastDesignWidth && lastXdpi > 0) {
                resources.displayMetrics.xdpi = lastXdpi
                return resources
            }
            lastScreenWidth = screenWidth
            lastDesignWidth = designWidth
            // Chooses xdpi so that designWidth pt span the screen. For example, a 1080 px screen
            // with a 375 design gives 1080*72/375 = 207.36, and ptToPx(375) then yields 1080.
            val dpi = screenWidth * 72.0f / designWidth
            applyXdpi(resources, dpi, isApplication)
            // Remembered so that later applyXdpi calls, including those from adaptToDensity, also
            // overwrite this object's xdpi.
            appResources = resources
            return resources
        }

        /**
         * 使屏幕适配默认尺寸大小（1pt = 1dp）
         *
         * @param resources 当前适配对象的 resource
         * @return 当前适配对象的 resource
         */
        fun adaptToDensity(resources: Resources, isApplication: Boolean = false): Resources {
            // With xdpi = density*72, one pt equals one dp. For example, density 3 gives 216, so
            // 10 pt becomes 10*216/72 = 30 px.
            val dpi = Resources.getSystem().displayMetrics.density * 72.0f
            applyXdpi(resources, dpi, isApplication)
            return resources
        }

        fun cacheAndSetXdpi(resources: Resources, xdpi: Float) {
            // Field discovery runs once per process. The list built from the first Resources'
            // class is reused on every later call, whatever Resources is passed.
            if (resourcesFields == null) {
                resourcesFields = ArrayList()
                var clazz: Class<*>? = resources.javaClass // 逐级向父类查找 DisplayMetrics 字段，遇到没有声明字段的类即停止
                while (clazz != null) {
                    val declaredFields = clazz.declaredFields
                    if (declaredFields.isEmpty()) {
                        break
                    }
                    for (field in declaredFields) {
                        // isAssignableFrom accepts fields declared as DisplayMetrics or as a
                        // supertype of it. Only fields that actually hold a DisplayMetrics value
                        // are kept and updated.
                        if (field.type.isAssignableFrom(DisplayMetrics::class.java)) {
                            field.isAccessible = true
                            val fieldMetrics = getMetricsFromField(resources, field)
                            if (fieldMetrics != null) {
                                resourcesFields?.add(field)
                                fieldMetrics.xdpi = xdpi
                            }
                        }
                    }
                    clazz = clazz.superclass
                }
            } else {
                applyXdpiToCachedFields(resources, xdpi)
            }
        }

        fun getMetricsFromField(resources: Resources, field: Field): DisplayMetrics? {
            var fieldMetrics: DisplayMetrics? = null
            try {
                // A null value or a non-DisplayMetrics value throws on the cast; the exception is
                // swallowed and null is returned, so the field is skipped.
                fieldMetrics = field[resources] as DisplayMetrics
            } catch (_: Exception) {
            }
            return fieldMetrics
        }

        fun applyXdpiToCachedFields(resources: Resources, xdpi: Float) {
            resourcesFields?.let { fields ->
                for (field in fields) {
                    // A field that fails is logged, and the loop goes on with the rest.
                    try {
                        val metrics = field[resources] as DisplayMetrics
                        metrics.xdpi = xdpi
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * @param resources     当前修改的 resource
         * @param xdpi          设置横向的 dpi
         * @param isApplication 为 false 时同时修改应用 Context 的 resource
         */
        fun applyXdpi(resources: Resources, xdpi: Float, isApplication: Boolean = false) {
            resources.displayMetrics.xdpi = xdpi
            // Recorded so that adaptToDesignWidth can reuse it on a cache hit.
            lastXdpi = xdpi
            appResources?.let { appResources -> appResources.displayMetrics.xdpi = xdpi }

            if (!isApplication) {
                val appResource = Globals.getAppContext().resources
                appResource.displayMetrics.xdpi = xdpi
            }
            // Runs last, so the DisplayMetrics reached through the Resources fields get the same
            // value as the public displayMetrics.
            cacheAndSetXdpi(resources, xdpi)
        }

        /**
         * 重置缓存
         */
        fun resetCachedValues() {
            // Clears only the numeric caches; appResources and the reflected field list are kept.
            lastScreenWidth = -1
            lastDesignWidth = -1
            lastDensityDpi = -1
            lastScreenHeight = -1
            lastXdpi = -1f
        }

        /**
         * 把 PT 单位转化为 像素
         */
        fun ptToPx(ptValue: Float): Int {
            val configuration = ConfigManager.activeConfigPref.get()
            val uiAdapterCfgBean = configuration?.ui_adapter_cfg

            // Without a ui_adapter_cfg, or with use_pt_adapter on, pt is scaled by the app
            // context's xdpi and rounded with +0.5. Otherwise pt is treated as dp for either value
            // of use_pt_as_dp.
            return if (uiAdapterCfgBean == null) {
                val displayMetrics = Globals.getAppContext().resources.displayMetrics
                (ptValue * displayMetrics.xdpi / 72.0f + 0.5).toInt()
            } else {
                val isUsePtAdapter = uiAdapterCfgBean.use_pt_adapter
                if (isUsePtAdapter) {
                    val displayMetrics = Globals.getAppContext().resources.displayMetrics
                    (ptValue * displayMetrics.xdpi / 72.0f + 0.5).toInt()
                } else {
                    val use_pt_as_dp = uiAdapterCfgBean.use_pt_as_dp
                    if (use_pt_as_dp) {
                        ptValue.dpToPx()
                    } else {
                        ptValue.dpToPx()
                    }
                }
            }
        }
    }
}
