package app.text.render

enum class EscapeMode {
    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },
    HTML {
        // Only angle brackets change, e.g. "List<T>" becomes "List&lt;T&gt;".
        override fun escape(string: String): String {
            return string.replace("<", "&lt;").replace(">", "&gt;")
        }
    };

    abstract fun escape(string: String): String
}
