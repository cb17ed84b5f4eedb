package com.cydanix.dranolor.dranolor_api

/** Marks a member that answers the given route paths with a function. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RouterRouteFun2(vararg val value: String)
