/*
 * Base activity whose navigator exists only after setNavRoot builds a FragmentNavigator over the
 * given container and this activity's supportFragmentManager.
 */
package com.daltavia.core.navigation.container

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import app.live.cpgift.Navigator
import app.navigation.FragmentNavigator

open class NavHostActivity : AppCompatActivity() {

    private lateinit var mNavigator:Navigator
    /**
     * Reading this before setNavRoot throws, because mNavigator is lateinit.
     */
    val navigator get() = mNavigator

    fun setNavRoot(@IdRes containerId: Int){
        mNavigator = FragmentNavigator(containerId, supportFragmentManager)
    }

}
