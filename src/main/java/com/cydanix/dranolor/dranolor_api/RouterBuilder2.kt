package com.cydanix.dranolor.dranolor_api

/** Marks a member that answers the given route paths with a request builder. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RouterBuilder2(vararg val value: String)
