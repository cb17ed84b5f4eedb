package app.koin

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.dsl.KoinAppDeclaration

/**
 * Starts the process-wide Koin container. prepare stops a container left from an earlier start in
 * this process, so startKoin can run again.
 */
object KoinHolder {

    fun prepare() {
        if (GlobalContext.getOrNull() != null) {
            GlobalContext.stopKoin()
        }
    }

    fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
        return GlobalContext.startKoin(appDeclaration)
    }
}
