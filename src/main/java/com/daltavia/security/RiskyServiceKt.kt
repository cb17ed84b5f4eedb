/*
 * Module-internal cached thread pool and Logger alias, exposed to Java as RiskyServiceKt.
 */
@file:JvmName("RiskyServiceKt")

package com.daltavia.security

import com.daltavia.security.utils.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal val executor: ExecutorService = Executors.newCachedThreadPool()
internal val logger = Logger
