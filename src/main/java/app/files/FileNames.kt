package app.files

/** The extension of a file name without the dot ("zip" for "a.zip"); "" when it has none. */
fun getFileExtension(fileName: String): String {
    val name = fileName.substringAfterLast('/')
    val dot = name.lastIndexOf('.')
    return if (dot <= 0 || dot == name.length - 1) "" else name.substring(dot + 1)
}
