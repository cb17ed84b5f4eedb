package com.cydanix.app

import app.startup.AppInitializer
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The start: Robolectric boots the Application that the manifest names, and its onCreate runs
 * AppInitializer.initApplication (preInit, then onCreate) for real.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appOnCreateRunsTheInitializer() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, AppInitializer.application)
        assertTrue("Koin started by preInit", GlobalContext.getOrNull() != null)
        ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}") }
        println("App.onCreate completed: ${app.javaClass.name}")
    }
}
