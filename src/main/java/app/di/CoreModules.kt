/*
 * Registers Koin bindings: the tracker and logger are shared singletons, while the rule, auth flow
 * and compress task are built anew on each request.
 */
package app.di

import android.app.Activity
import com.daltavia.feature.auth.ui.AuthFlow
import com.daltavia.feature.auth.ui.AuthPresenter
import com.daltavia.feature.auth.ui.AuthView
import app.compress.task.CompressTask
import app.compress.task.Compressible
import app.auth3.AuthFeature
import idcard.IdCardRule
import app.analytics4.ServiceLocator
import app.log4.Logger
import org.koin.dsl.module
import validation.Rule
import app.moment.tracking.MomentTracker

val coreModule = module {
    // The lookup runs on first injection, and if the locator holds no tracker yet it throws, so
    // the tracker must be registered before then.
    single<MomentTracker> {
        ServiceLocator.getService(MomentTracker::class.java)
            ?: throw RuntimeException("analysis service not initialized")
    }
    single<Logger> {
        AuthFeature.logger
    }
    factory<Rule> { IdCardRule() }
    // Callers pass the activity and view as parameters in that order, and the other four arguments
    // are resolved by type from the container.
    factory<AuthFlow> { (activity: Activity, view: AuthView) ->
        AuthPresenter(
            activity = activity,
            view = view,
            repository = get(),
            aliAuthService = get(),
            sensorsService = get(),
            logger = get()
        )
    }
    factory<Compressible> { CompressTask() }
}
