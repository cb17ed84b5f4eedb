/*
 * Groups app-wide helpers under one object: calendar-day comparison and countdown formatting, a
 * replaceable countdown timer, vibration, queued toasts, free-space lookup, a cached install
 * channel, access to the application context, lenient int parsing, a length clamp and two static
 * value holders. Toast requests go from the public show methods into one task queue on the UI
 * scheduler, which builds each toast from the application context and shows it. On API 25 the
 * toast's internal handler is wrapped so exceptions thrown while it handles messages are logged.
 * Helpers that need a Context go through AppContext.get(), which throws until CoreHolder has a
 * context, so they must not run before that is set up.
 */
package app.coroutine2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.StatFs
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import app.channel.FileUtils2
import app.config7.ServerConfig
import app.core2.CoreHolder as CoreAccess
import app.core2.CoreHolder
import app.scheduling.QueueFactory
import app.scheduling.RateLimiter
import app.scheduling.Scheduler
import app.scheduling.TaskQueue
import com.daltavia.core.common.utils.toast.YDToast
import dns.httpdns.AliyunDns as DnsConfigHolder
import java.util.Calendar
import java.util.Date

object Globals {
    object DateUtils2 {
        /** The callers that reach the helpers through an instance get this object. */
        val instance: DateUtils2
            get() = this


        /**
         * Compares year, month and day in the device's default time zone, so two stamps a minute
         * apart across midnight count as different days, while two stamps 23 hours apart on the
         * same date do not.
         */
        fun isDifferentDay(lastTimeStamp: Long): Boolean {
            // Zero or a negative value means no earlier stamp was stored, so the first run always
            // counts as a new day.
            if (lastTimeStamp <= 0) {
                return true // 第一次执行，视为不同天
            }
            val lastDate = Calendar.getInstance().apply { time = Date(lastTimeStamp) }
            val currentDate = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }

            // True as soon as any one of the three fields differs; the same date a year later
            // differs only in YEAR and still counts.
            return !(lastDate[Calendar.YEAR] == currentDate[Calendar.YEAR] &&
                    lastDate[Calendar.MONTH] == currentDate[Calendar.MONTH] &&
                    lastDate[Calendar.DAY_OF_MONTH] == currentDate[Calendar.DAY_OF_MONTH])
        }


        /**
         * 给你一个未来时间戳（毫秒），返回“距离现在”的日差值和差值倒计时（HH:mm:ss）。
         *
         * @param deadlineMillis 目标时间的 unix 毫秒
         * @return Pair(daysDiff, "HH:mm:ss")
         */
        fun formatCountdown(deadlineMillis: Long): Pair<Int, String> {
            // Measured against the wall clock at call time, so a live display has to call this
            // again on every refresh.
            val diffMillis = deadlineMillis - System.currentTimeMillis()
            if (diffMillis <= 0) {
                return 0 to "00:00:00"
            }

            // Sub-second remainders are dropped. Example: diffMillis 90_061_500 gives totalSeconds
            // 90061, days 1, hours 3661/3600 = 1, minutes 61/60 = 1, seconds 1, so the result is
            // (1, "01:01:01").
            val totalSeconds = diffMillis / 1000
            val days = (totalSeconds / 86400).toInt()
            // Hours are always below 24 because whole days are split off first, so the two-digit
            // field never overflows.
            val hours = ((totalSeconds % 86400) / 3600).toInt()
            val minutes = ((totalSeconds % 3600) / 60).toInt()
            val seconds = (totalSeconds % 60).toInt()

            return days to String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

    }





    /**
     * Each instance keeps at most one running timer, so two tick streams from the same helper
     * never overlap.
     */
    class CountDownHelper {
        private var timer: CountDownTimer? = null

        fun start2(
            millisInFuture: Long,
            countDownInterval: Long,
            onTick: (remainSeconds: Long) -> Unit,
            onFinish: (() -> Unit)? = null
        ) {
            // Stops the previous timer first so its callbacks no longer fire once the new one is
            // stored.
            cancel()
            // CountDownTimer.start() returns the timer itself, so the running instance is what
            // gets kept for cancel().
            timer = Ticker(
                millisInFuture,
                countDownInterval,
                onTick,
                onFinish
            ).start()
        }

        /**
         * Does nothing when no timer is running; a cancelled timer delivers no further onTick or
         * onFinish.
         */
        fun cancel() {
            timer?.cancel()
            timer = null
        }

        private class Ticker(
            millisInFuture: Long,
            countDownInterval: Long,
            private val onTick: (Long) -> Unit,
            private val onFinish: (() -> Unit)?
        ) : CountDownTimer(millisInFuture, countDownInterval) {
            /**
             * Integer division floors the value: 4_999 ms left reports 4, and anything under one
             * second reports 0.
             */
            override fun onTick(millisUntilFinished: Long) {
                // 回调剩余秒数
                onTick.invoke(millisUntilFinished / 1000)
            }
            override fun onFinish() {
                onFinish?.invoke()
            }
        }
    }





    object VibrateUtils {

        /**
         * 震动反馈（默认80ms）
         *
         * @param context  上下文对象
         * @param duration 震动时间，默认为80ms，null则使用默认值
         */
        fun vibrate(context: Context?, duration: Long? = 80) {
            // The safe cast turns a null context or a non-Vibrator service into null, and then
            // nothing happens.
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // An explicit null duration falls back to the same 80 ms as the default argument.
            vibrator?.vibrate(duration ?: 80)
        }
    }




    object ToastUtils {

        /**
         * Every toast request passes through this single queue on the UI scheduler, so show calls
         * from any thread end up building and showing the toast there.
         */
        private val worker: TaskQueue = QueueFactory.createQueue(10, Scheduler.UI, RateLimiter.ZERO)

        init {
            // Runs once, when ToastUtils is first used, so the queue is started before the first
            // request is enqueued.
            worker.start()
        }


        private val TAG = ToastUtils::class.java.simpleName

        /**
         * 显示 Toast 的默认方法，统一主线程调用，通过 YDToast 显示文本
         * 显示在屏幕中间
         * @param text 显示的文本内容
         * @param duration 显示时长
         */
        @JvmStatic
        fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
            // 显示 Toast 到屏幕中间
            showToastCentered(text, duration)
        }





        /**
         * Reaches the Toast's private mTN field by reflection, then its mHandler field, and
         * replaces that handler with a ToastHandler wrapping the original. A missing field or a
         * denied access is caught and logged, and the toast is then shown unwrapped.
         */
        private fun hookToastHandler(toast: Toast) {
            try {
                val mTNField = Toast::class.java.getDeclaredField("mTN")
                mTNField.isAccessible = true
                val mTNObj = mTNField[toast]
                val mHandlerField = mTNField.type.getDeclaredField("mHandler")
                mHandlerField.isAccessible = true
                val originalHandler = mHandlerField[mTNObj] as Handler
                mHandlerField[mTNObj] = ToastHandler(originalHandler)
            } catch (e: Exception) {
                CoreAccess.getCoreModule().e(TAG, e.message)
            }
        }


        /**
         * The no-argument Handler() binds to the looper of the thread that builds the toast, so
         * that thread needs one; each message is passed to the original handler, and any Exception
         * it throws is logged instead of escaping.
         */
        private class ToastHandler(private val target: Handler) : Handler() {
            override fun handleMessage(msg: Message) {
                try {
                    target.handleMessage(msg)
                } catch (e: Exception) {
                    CoreAccess.getCoreModule().e(TAG, e.message)
                }
            }
        }





        /**
         * 创建内容为文本的 Toast（支持 CharSequence）
         * @param content 文本内容
         * @param duration 显示时长
         */
        private fun makeTextToast(content: CharSequence?, duration: Int): Toast? {
            // AppContext.get() throws IllegalStateException when no context is set yet, so a toast
            // requested that early fails inside the queued task.
            val context = AppContext.get() ?: return null
            var toast: Toast? = null
            // Null content gives a null toast, which the callers skip through ?.show().
            if (content != null) {
                toast = YDToast(context).setTextContent(content).setYDDuration(duration)
                // The handler is wrapped only when the device runs API 25 (N_MR1); other versions
                // get the toast as built.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    hookToastHandler(toast)
                }
            }
            return toast
        }


        /**
         * 在主线程安全执行文本 Toast 显示逻辑
         * @param text 要显示的文本
         * @param duration 显示时长
         * @param gravity 显示位置 Gravity
         * @param xOffset 水平偏移
         * @param yOffset 垂直偏移
         */
        @JvmStatic
        private fun showTextToastWithGravity(
            text: String?,
            duration: Int,
            gravity: Int,
            xOffset: Int,
            yOffset: Int
        ) {
            // Gravity and offsets are applied before show(); when the toast is null neither step
            // runs.
            val toast = makeTextToast(text, duration)?.apply {
                setGravity(gravity, xOffset, yOffset)
            }
            toast?.show()
        }

        /**
         * 显示 Toast 的方法，统一主线程调用，通过 YDToast 显示文本
         * 可传入 xOffset & yOffset 控制显示位置（距离屏幕边缘左右、上下的距离，单位像素）
         *
         * @param text  显示的文本内容
         * @param duration 显示时长，默认为 Toast.LENGTH_SHORT
         * @param gravity  Toast 显示位置
         * @param xOffset  水平方向偏移量，单位像素，默认 0
         * @param yOffset  垂直方向偏移量，单位像素，默认 0
         */
        fun showToast(
            text: String?,
            duration: Int = Toast.LENGTH_SHORT,
            gravity: Int,
            xOffset: Int = 0,
            yOffset: Int = 0
        ) {
            // Null or empty text is dropped here, before anything is queued.
            if (TextUtils.isEmpty(text)) return
            // Building the toast is deferred to the queue, so this call returns without touching
            // the UI.
            worker.enqueue(Runnable {
                showTextToastWithGravity(text, duration, gravity, xOffset, yOffset)
            })
        }


        /**
         * 在主线程安全执行资源文本 Toast 显示逻辑
         * @param resId 文本资源 ID
         * @param duration 显示时长
         * @param gravity 显示位置 Gravity
         * @param xOffset 水平偏移
         * @param yOffset 垂直偏移
         */
        @JvmStatic
        private fun showResToastWithGravity(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
            val toast = makeResToast(resId, duration)?.apply {
                setGravity(gravity, xOffset, yOffset)
            }
            toast?.show()
        }


        /**
         * 显示 Toast 的方法，支持传入资源文本id
         *
         * @param resId  显示文本的资源 ID
         * @param duration 显示时长，默认为 Toast.LENGTH_SHORT
         * @param gravity  Toast 显示位置
         * @param xOffset  水平方向偏移量，单位像素，默认 0
         * @param yOffset  垂直方向偏移量，单位像素，默认 0
         */
        fun showResToast(
            resId: Int,
            duration: Int = Toast.LENGTH_SHORT,
            gravity: Int,
            xOffset: Int = 0,
            yOffset: Int = 0
        ) {
            // Unlike the text path, there is no empty check here: any resId is queued and only
            // resolved when the toast is built.
            worker.enqueue(Runnable {
                showResToastWithGravity(resId, duration, gravity, xOffset, yOffset)
            })
        }

        /**
         * 显示 Toast 到屏幕的中间
         *
         * @param text     显示文本内容
         * @param duration Toast 时长，默认短时长
         */
        @JvmStatic
        fun showToastCentered(text: String?, duration: Int = Toast.LENGTH_SHORT) {
            // showToast repeats this empty check, so the early return only saves the extra call.
            if (TextUtils.isEmpty(text)) return
            showToast(text, duration, Gravity.CENTER, 0, 0)
        }


        /**
         * 显示 Toast 到屏幕中间，使用默认时长
         *
         * @param text 显示文本内容
         */
        @JvmStatic
        fun showText(text: String?) {
            showToastCentered(text)
        }

        /**
         * 创建一个基于资源 ID 的 Toast 实例
         *
         * @param resId    显示文本资源 ID
         * @param duration Toast 时长
         * @return 构造好的 Toast 实例，可能为 null
         */
        private fun makeResToast(resId: Int, duration: Int): Toast? {
            val context = AppContext.get() ?: return null
            val toast = YDToast(context).setTextId(resId).setYDDuration(duration)

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toast)
            }
            return toast
        }


        /**
         * 显示 Toast 到屏幕中间的资源文本方法
         *
         * @param resId     显示文本资源 Id
         * @param duration  Toast 时长，默认短时长
         */
        @JvmStatic
        fun showResToastCentered(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
            // CENTER_VERTICAL or CENTER_HORIZONTAL is the same value as Gravity.CENTER, so
            // resource toasts sit where centered text toasts sit.
            showResToast(
                resId,
                duration,
                Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL,
                0,
                0
            ) // 居中参数，偏移量给 0
        }

        // The names the callers use for the members above.
        @JvmStatic
        fun show(text: String?) = showToast(text)

        @JvmStatic
        fun showTextToast(text: String?) = showToast(text)

        @JvmStatic
        fun makeTextToast(message: String?) = showToast(message)

        @JvmStatic
        fun makeToast(text: String?) = showToast(text)

        @JvmStatic
        fun showMessage(text: String?) = showToast(text)

        @JvmStatic
        fun showToastWithDefaults(text: String?) = showToast(text)

        @JvmStatic
        fun showNullableToast(text: String?) = showToast(text)

        @JvmStatic
        fun showError(text: String?) = showToast(text)

        @JvmStatic
        fun showErrorToast(text: String?) = showToast(text)

        /**
         * An Int argument selects these resource overloads and a String the text ones, so
         * show(someResId) shows the resource's text, not the number.
         */
        @JvmStatic
        fun showResToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) = showResToastCentered(resId, duration)

        @JvmStatic
        fun showToastRes(resId: Int, duration: Int = Toast.LENGTH_SHORT) = showResToastCentered(resId, duration)

        // The masked-ball callers name the resource toast show / showToast.
        @JvmStatic
        fun show(resId: Int, duration: Int = Toast.LENGTH_SHORT) = showResToastCentered(resId, duration)

        /**
         * With a single Int argument this overload is chosen, since showToast(String?, Int) needs
         * a String first.
         */
        @JvmStatic
        fun showToast(resId: Int) = showResToastCentered(resId)
    }



    object StorageUtils {
        /**
         * 获取数据分区剩余的可用空间（单位：字节）
         *
         * @return 可用空间大小（Long）
         */
        @SuppressLint("ObsoleteSdkInt")
        fun getAvailableStorage(): Long {
            // StatFs on the data directory measures the internal partition that holds app data.
            val statFs =
                StatFs(Environment.getDataDirectory().path)
            val blockSize: Long
            val availableBlocks: Long
            // API 18 and later use the Long getters; older versions use the Int getters widened to
            // Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.blockSizeLong
                availableBlocks = statFs.availableBlocksLong
            } else {
                blockSize = statFs.blockSize.toLong()
                availableBlocks = statFs.availableBlocks.toLong()
            }
            // The product is computed in Long. Example: 4096-byte blocks times 1_000_000 available
            // blocks is 4_096_000_000 bytes, beyond the Int range. Only blocks available to the
            // app are counted.
            return blockSize * availableBlocks
        }

    }









    object ChannelUtils {
        private val TAG: String = ChannelUtils.javaClass.getSimpleName()
        /**
         * Null until the first read of channel; after that the resolved value stays for the life
         * of the process.
         */
        private var cachedChannel: String? = null

        /**
         * 默认渠道，防空异常
         */
        private val DEFAULT_CHANNEL = "market_guanwang"


        /**
         * 获取渠道（同步，已内置缓存）
         */
        val channel: String
            get() {
                // A null or blank result from FileUtils2 both become DEFAULT_CHANNEL, and whatever
                // is resolved is cached, so the file lookup runs only until a value has been
                // stored. If AppContext.get() throws, nothing is cached and the next read tries
                // again.
                var channel = cachedChannel
                // 判断缓存是否为null或空白
                if (channel == null || channel.isBlank()) {
                    // 获取当前应用上下文
                    val context: Context = AppContext.get()
                    // 通过FileUtils2获取渠道号
                    channel = FileUtils2.getChannel(context)
                    // 判断channel是否为空
                    if (channel != null) {
                        // 判断channel是否为空白字符串
                        if (channel.isBlank()) {
                            // 如果为空白，则设置为null
                            channel = null
                        }

                        // 判断channel是否为空
                        if (channel == null) {
                            // 如果为空，则设置为默认渠道名称
                            channel = DEFAULT_CHANNEL
                        }
                    } else { // channel为null时
                        // 如果为空，则设置为默认渠道名称
                        channel = DEFAULT_CHANNEL
                    }
                    // 缓存渠道
                    cachedChannel = channel
                    // 打印日志
                    CoreAccess.getCoreModule().i(TAG, "getChannel :: channel = " + channel)
                }
                return channel
            }

        /**
         * 是否OPPO专属渠道
         */
        fun isOppo(): Boolean = channel.lowercase() == "market_oppo"



        /**
         * 是否Dytt源
         */
        fun isDytt(): Boolean = channel.lowercase() == "dytt-01"

        /**
         * 是否VIVO渠道
         */
        fun isVivo(): Boolean = channel.lowercase() == "market_vivo"


        /**
         * 是否荣耀渠道
         */
        fun isHonor(): Boolean = channel.lowercase() == "market_honor"


        /**
         * 是否华为渠道
         */
        fun isHuawei(): Boolean = channel.lowercase() == "market_huawei"

    }




    /**
     * The context itself is read from CoreHolder on every call. initialized, currentActivity,
     * channel and userId are plain holders that nothing in this object assigns.
     */
    object AppContext {

        /**
         * Volatile so a flag written on one thread is seen by the others; here it is read only by
         * the isInitialized accessors, and get() does not check it.
         */
        @Volatile
        var initialized: Boolean = false

        @JvmStatic
        fun get(): Context {
            // Throws when the holder has no reference or the reference yields null.
            return CoreHolder.appContext?.get() ?: throw IllegalStateException("CommonModule not initialized yet!")
        }

        var currentActivity: Activity? = null // 当前 Activity

        /**
         * 当前业务方指定的 渠道号
         */
        var channel: String? = null

        /**
         * 当前业务方指定的 userId
         */
        var userId: String? = null

        /**
         * 是否为测验模式
         */
        @JvmStatic
        val testMode: Boolean
            get() = DnsConfigHolder.config.apiConfig.getServerUrl().contains("test1")

        /**
         * 是否为特定包名
         */
        @JvmStatic
        fun isTargetPackage(): Boolean {
            // 使用已存在的 packageNames 单例
            return get().packageName == ServerConfig.packageNames.tie520Package
        }

        /**
         * 获取应用名称
         */
        @JvmStatic
        fun getAppName(): String {
            // 获取当前应用包名
            val currentPackage = get().packageName

            // 直接使用已存在的 packageNames 单例
            val packageNames = ServerConfig.packageNames

            // Matches the running package against the names in ServerConfig.packageNames; an
            // unlisted package throws instead of returning a default, so each new package needs a
            // branch here.
            return when (currentPackage) {
                packageNames.tie520Package -> "贴贴"
                packageNames.tianuPackage -> "Cojoy"
                packageNames.cpnowPackage -> "CPnow"
                packageNames.jihuiPackage -> "即回"
                packageNames.maidaPackage -> "麦搭"
                else -> throw IllegalStateException("未登记的包名：$currentPackage，请在 AppUtil.getAppName() 中补充对应应用名称")
            }
        }

        // The names the callers use for the members above.
        @JvmStatic
        val instance: AppContext
            get() = this

        /**
         * The explicit getter name keeps this property's JVM getter from clashing with the
         * getApplicationContext() function declared below, which would otherwise have the same
         * signature.
         */
        @JvmStatic
        @get:JvmName("applicationContextProperty")
        val applicationContext: Context
            get() = get()

        @JvmStatic
        fun getApplicationContext(): Context = get()

        @JvmStatic
        fun getContext(): Context = get()

        /**
         * Renamed for the same reason: the default getter would be isInitialized(), the signature
         * of the function that follows.
         */
        @JvmStatic
        @get:JvmName("isInitializedProperty")
        val isInitialized: Boolean
            get() = initialized

        @JvmStatic
        fun isInitialized(): Boolean = initialized

        /**
         * Renamed so the getter does not collide with the isTestMode() function below.
         */
        @JvmStatic
        @get:JvmName("isTestModeProperty")
        val isTestMode: Boolean
            get() = testMode

        @JvmStatic
        fun isTestMode(): Boolean = testMode

        @JvmStatic
        fun computeAppName(): String = getAppName()

        @JvmStatic
        fun getAppContext(): Context = get()

        /**
         * Renamed so the getter does not collide with getAppContext() above.
         */
        @JvmStatic
        @get:JvmName("appContextProperty")
        val appContext: Context
            get() = get()

        /**
         * Renamed so the getter does not collide with getAppName().
         */
        @JvmStatic
        @get:JvmName("appNameProperty")
        val appName: String
            get() = getAppName()

        @JvmStatic
        fun isTestEnv(): Boolean = testMode
    }







    /**
     * 角色：字符串与整型安全转换工具
     * 作用：提供字符串转整型时的安全包装，避免直接解析过程中的异常
     * 说明：用于界面层或数据处理层中字符串转数字操作
     */
    object IntParser {

        /**
         * 将字符串安全地转换为整型
         *
         * @param input 字符串输入
         * @param default 转换失败时返回的默认值
         * @return 转换后的整型或默认值
         */
        @JvmStatic
        fun parseIntOrDefault(input: String?, default: Int): Int {
            // 判定条件满足则直接返回默认值
            if (TextUtils.isEmpty(input) || input == null)
                // TextUtils.isEmpty already covers null; the extra null test lets the compiler
                // treat input as non-null below.
                return default

            // 尝试捕获异常并返回默认值
            return try {
                // A leading sign is accepted, but spaces or values outside the Int range are not:
                // "2147483648" throws and the default is returned.
                input.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                default
            } catch (e: Exception) {
                // Any other exception also ends in the default after its stack trace is printed.
                e.printStackTrace()
                default
            }
        }


        /**
         * 将字符串转换为整数，若失败则返回默认 0
         *
         * @param input 字符串形式的输入
         * @return 解析得到的数字，如果解析失败则返回 0
         */
        @JvmStatic
        fun parseInt(input: String?): Int {
            // A failed parse and the text "0" both return 0, so callers cannot tell them apart.
            return parseIntOrDefault(input, 0)
        }
    }




    object WordCounter {
        /**
         * 统计文本中不超过最大字数所对应的长度
         * @param text          原始输入文本
         * @param maxWordsCount 最大字数限制
         * @return 返回在不超过最大字数限制的情况下，文本应该保留的字符数
         */
        @JvmStatic
        fun countWords(text: String?, maxWordsCount: Int): Int {
            // isEmpty already returns 0 for null; the next line only narrows the type for the
            // loop.
            if (TextUtils.isEmpty(text)) return 0
            if (text == null) return 0
            var count = 0
            var i = 0
            // Each char is one UTF-16 unit, so a character outside the Basic Multilingual Plane
            // counts as two.
            for (ch in text) {
                // count and i both rise by one per char, so the result is min(text.length,
                // maxWordsCount): "hello" with limit 3 gives 3, with limit 10 gives 5, and a limit
                // of 0 or less gives 0.
                if (++count > maxWordsCount) return i
                i++
            }
            return i
        }
    }


    //静态数据缓存（适用于无上下文依赖）
    object ValueStore {
        /**
         * Process-wide holders with no context: null until assigned and lost when the process
         * ends.
         */
        var timestamp: Long? = null
        var count: Int? = null
    }


    //静态文本缓存
    object StringStore {
        /**
         * Plain process-wide text slots, null until a caller assigns them and cleared when the
         * process ends.
         */
        var primaryText: String? = null
        var secondaryText: String? = null
    }


}
