package imageconfig

import com.fennevik.R

/** The drawable the appeal grid shows while a picked file loads. */
object FileUtils {
    @JvmField
    val placeholder: Int = R.drawable.placeholder
}
