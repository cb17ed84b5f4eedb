/*
 * Packs strings end to end into one byte array, one byte per character.
 */
package app.sensors

object StringBytes {
    fun concatToBytes(vararg strings: String): ByteArray {
        var total = 0
        for (s in strings) total += s.length
        val chars = ByteArray(total)
        var idx = 0
        for (s in strings) {
            val s_len = s.length
            // toByte keeps only the low 8 bits, so 'A' (65) stays 65 but a character above 255
            // loses its high bits.
            for (i in 0 until s_len) chars[idx++] = s[i].code.toByte()
        }
        return chars
    }
}
