package app.tracking4

interface EventTracker {
    fun trackWithProps(eventName: String, props: Map<String, String>?)

    /**
     * A repeated key keeps only its last value, as mapOf does.
     */
    fun trackParams(eventName: String, vararg parameter: Pair<String,String>){
        trackWithProps(eventName, mapOf(*parameter))
    }

    /**
     * A null builder sends null props rather than an empty map. The builder gets the map both as
     * receiver and as argument, as the callers write it either way.
     */
    fun track(eventName: String,builder:(HashMap<String, String>.(HashMap<String, String>)->Unit)?){
        val props = builder?.let { build -> hashMapOf<String, String>().apply { build(this, this) } }
        trackWithProps(eventName,props)
    }

    // Other names of trackWithProps / trackParams that the callers use.
    fun report(eventName: String, props: Map<String, String>?) = trackWithProps(eventName, props)

    fun post(eventName: String, props: Map<String, String>?) = trackWithProps(eventName, props)

    fun trackWithMap(eventName: String, props: Map<String, String>?) = trackWithProps(eventName, props)

    fun eventWithParams(eventName: String, props: Map<String, String>?) = trackWithProps(eventName, props)

    fun eventBatchTrack(eventName: String, vararg parameter: Pair<String, String>) = trackParams(eventName, *parameter)
}
