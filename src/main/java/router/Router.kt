package router

/**
 * The router's entry point (build, navigate, inject, initialize) under the name its callers use.
 */
internal typealias Router = AppConfigProvider
