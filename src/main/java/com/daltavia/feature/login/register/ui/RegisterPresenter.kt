/*
 * Contract the chat guide fragment calls to load data, route onward and read gender.
 */
package com.daltavia.feature.login.register.ui

interface RegisterPresenter {
    fun loadData()
    fun enterRoom()
    fun isMale(): Boolean
}
