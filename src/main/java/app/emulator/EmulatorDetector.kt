package app.emulator

import android.os.Build
import java.io.File

/**
 * Tells whether the app runs on a PC Android emulator, and which one, from the build properties
 * and the emulator's own files. Types as the remote emulator config numbers them
 * (EmulatorBean.suggest_emulatorType): 1 BlueStacks, 2 Nox (夜神), 3 Droid4X (海马玩),
 * 4 LDPlayer (雷电; the home page's version reminder for type 4 names it), 5 the generic Android
 * emulator (goldfish/ranchu), 6 another emulator; 0 = not an emulator.
 */
object EmulatorDetector {

    private val detected: Int by lazy { detect() }

    fun isEmulator(): Boolean = detected != 0

    fun emulatorType(): Int = detected

    fun emulatorName(): String = when (detected) {
        1 -> "BlueStacks"
        2 -> "夜神"
        3 -> "海马玩"
        4 -> "雷电"
        5 -> "安卓模拟器"
        6 -> "其他"
        else -> ""
    }

    private fun exists(vararg paths: String) = paths.any { runCatching { File(it).exists() }.getOrDefault(false) }

    private fun detect(): Int {
        val props = listOf(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.PRODUCT, Build.HARDWARE)
            .joinToString("|") { (it ?: "").lowercase() }
        return when {
            props.contains("bluestacks") || exists("/data/bluestacks.prop", "/sdcard/windows/BstSharedFolder") -> 1
            props.contains("nox") || exists("/system/bin/nox-prop", "/system/bin/noxd") -> 2
            props.contains("droid4x") || exists("/system/bin/droid4x-prop") -> 3
            props.contains("ldplayer") || exists("/system/bin/ldinit", "/system/lib/libldutils.so") -> 4
            props.contains("goldfish") || props.contains("ranchu") || props.contains("generic_x86") ||
                props.contains("sdk_gphone") || props.contains("google_sdk") -> 5
            props.contains("vbox") || props.contains("ttvm") || props.contains("mumu") ||
                props.contains("microvirt") || exists("/system/bin/microvirt-prop") -> 6
            else -> 0
        }
    }
}
