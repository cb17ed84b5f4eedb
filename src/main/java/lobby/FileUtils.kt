package lobby

/**
 * Whether the game hall is open; the hall turns it off when it closes. No file in the tree reads it
 * yet, so it is only kept here.
 */
class FileUtils private constructor() {
    private var hallOpen: Boolean = false

    fun setEnabled(enabled: Boolean) {
        hallOpen = enabled
    }

    companion object {
        val instance: FileUtils by lazy { FileUtils() }
    }
}
