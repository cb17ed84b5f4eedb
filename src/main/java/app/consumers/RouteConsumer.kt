/*
 * Turns a resolved route into an Android action, chosen by route.info.type: it starts an Activity,
 * creates a Fragment with arguments, or instantiates a component class. Each helper records
 * success on the call with resetFrame and failure with setFrameAndMessage(2, message). consume
 * wraps the work between markExecution and markCleanup. Its priority is 0 and match accepts every
 * call, so ChainedDispatcher's descending sort places it after any consumer with a positive
 * priority.
 */
package app.consumers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.intent.extensions.fillBundle
import app.intent.extensions.fillIntent
import app.route.BaseConsumer
import app.router.LogFacade
import route.RouteStage
import component.ComponentType

class RouteConsumer(val context: Context?) : BaseConsumer() {

    val tag: String = RouteConsumer::class.java.simpleName

    override fun consume(call: RouteStage<*>): Any? {
        LogFacade.logger?.i(tag, "consume : route = " + call)

        val route = call.route
        call.markExecution()

        // A missing info or an unlisted type goes to else. The activity branch yields null because
        // starting an activity produces no value.
        val result: Any? = when (route?.info?.type) {
            ComponentType.ACTIVITY -> {
                startActivity2(call)
                null
            }
            ComponentType.FRAGMENT -> getFragment2(call)
            ComponentType.COMPONENT -> getComponent2(call)
            else -> {
                call.frame = 2
                // Whatever setFrameAndMessage returns becomes the consume result for this branch.
                call.setFrameAndMessage(2, "Route Info is null or type not support, info = " + route?.info)
            }
        }
        call.markCleanup()
        return result
    }

    fun startActivity2(call: RouteStage<*>) {
        LogFacade.logger?.i(tag, "startActivity(path = " + call.route?.path + ", extra = " + call.route?.handler + ")")

        val route = call.requireRoute()

        if (context == null) {
            LogFacade.logger?.e(tag, "startActivity :: mContext is NULL!")
            call.setFrameAndMessage(2, "context shouldn't be null")
            return
        }

        val activityClazz = route.info?.componentClass

        if (activityClazz != null) {
            val mExtra = route.handler
            // 剥离Intent
            val intent = mExtra?.intent as? Intent ?: Intent()
            intent.setClass(context, activityClazz)

            intent.fillIntent(route.parameters)

            // Taking the for-result path needs both a requestCode other than -1 and a receiver.
            // For example, code 3 with no receiver falls through to a plain startActivity.
            val requestCode = mExtra?.requestCode ?: -1
            val resultReceiver = mExtra?.resultReceiver

            if (requestCode != -1 && resultReceiver != null) {
                LogFacade.logger?.d(tag, "startActivity :: startActivityForResult, code = $requestCode")

                // startActivityForResult
                if (resultReceiver is Activity) {
                    // transitions is passed as options only when it is a Bundle; otherwise null is
                    // passed.
                    resultReceiver.startActivityForResult(intent, requestCode, mExtra?.transitions as? Bundle)
                    call.resetFrame()
                } else if (resultReceiver is Fragment) {
                    resultReceiver.startActivityForResult(intent, requestCode, mExtra?.transitions as? Bundle)
                    call.resetFrame()
                } else {
                    LogFacade.logger?.e(tag, "startActivity :: startActivityForResult : resultReceiver is not set")
                    call.setFrameAndMessage(2, "call startActivityForResult but not set result receiver in Extra")
                }
            } else {
                LogFacade.logger?.d(tag, "startActivity :: startActivity, flags = " + String.format("0x%x", intent.flags))

                // The flag is needed because context may not be an Activity, and Android requires
                // NEW_TASK to start an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                call.resetFrame()
            }
        } else {
            call.setFrameAndMessage(2, "activity component not found")
        }
    }

    fun getComponent2(call: RouteStage<*>): Any? {
        LogFacade.logger?.i(tag, "getComponent(path = " + call.route?.path + ")")

        val route = call.requireRoute()

        if (context == null) {
            LogFacade.logger?.d(tag, "getComponent :: mContext is NULL!")
            call.setFrameAndMessage(2, "getComponent failed, context shouldn't be null")
            return null
        }

        var result: Any? = null

        val componentClass = route.info?.componentClass
        try {
            // Needs a public no-arg constructor; a missing class gives null and is reported as a
            // failure.
            result = componentClass?.newInstance()
            // newInstance either returns an object or throws, so null here means componentClass
            // itself was null.
            if (result != null) {
                call.resetFrame()
            } else {
                LogFacade.logger?.e(tag, "getComponent :: component class not found")
                call.setFrameAndMessage(2, "getComponent failed, component class not found")
            }
        } catch (e: Exception) {
            // Reflection errors do not propagate. The failure is recorded on the call and null is
            // returned.
            call.setFrameAndMessage(2, "getComponent exception, " + e.message)

            LogFacade.logger?.e(tag, "getComponent :: exp = " + e.message)
            e.printStackTrace()
        }
        return result
    }

    /**
     * With the dispatcher's descending sort, 0 places this consumer after any consumer with a
     * positive priority.
     */
    override fun getPriority(): Int {
        return 0
    }

    fun getFragment2(call: RouteStage<*>): Fragment? {
        LogFacade.logger?.i(tag, "getFragment(path = " + call.route?.path + ")")

        val route = call.requireRoute()

        if (context == null) {
            LogFacade.logger?.e(tag, "getFragment :: mContext is NULL!")
            call.setFrameAndMessage(2, "getFragment failed, context shouldn't be null")
            return null
        }

        var result: Fragment? = null

        try {
            val componentClass = route.info?.componentClass

            // An instance that is not a Fragment becomes null through the safe cast and is
            // reported below as a failure, unlike getComponent2, which accepts any type.
            result = componentClass?.newInstance() as? Fragment

            // Arguments are filled from the route parameters and attached only when an instance
            // exists.
            result?.arguments = Bundle().fillBundle(route.parameters)

            if (result != null) {
                call.resetFrame()
            } else {
                LogFacade.logger?.e(tag, "getFragment :: unable to create fragment instance")
                call.setFrameAndMessage(2, "getFragment failed, unable to create fragment instance")
            }

        } catch (e: Exception) {
            call.setFrameAndMessage(2, "getFragment exception, " + e.message)

            LogFacade.logger?.e(tag, "getFragment :: exp = " + e.message)
            e.printStackTrace()
        }
        return result
    }

    /**
     * Every call is accepted, so unsupported types are handled by consume's else branch instead of
     * being declined here.
     */
    override fun match(call: RouteStage<*>): Boolean {
        return true
    }
}
