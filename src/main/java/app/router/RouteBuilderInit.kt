package app.router

/** Adds one parameter to the builder and hands it back (the form the screens write: `.init(key, value)`). */
fun RouteBuilder.init(key: String, value: Any?): RouteBuilder = addParameter(key, value)
