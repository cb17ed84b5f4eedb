package router

/**
 * Binds the current route's parameters into the target's injected fields (Router.inject); a target
 * without an injection entry is left as it is.
 */
fun Any.bind() = Router.inject(this)
