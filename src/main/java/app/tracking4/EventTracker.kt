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
     * A null builder sends null props rather than an empty map.
     */
    fun track(eventName: String,builder:((HashMap<String, String>)->Unit)?){
        val props = builder?.let { hashMapOf<String, String>().apply(it) }
        trackWithProps(eventName,props)
    }
}
