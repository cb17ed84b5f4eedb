/*
 * Version numbers held as an int set and readable from a stream; the advanced check uses the base
 * class's comeFrom against 1.0.7.
 */
package app.protocol

import versioning.IntSetBase
import java.io.DataInputStream
import java.io.InputStream

class IntVersionSet(vararg numbers: Int) : IntSetBase(*numbers) {
    companion object {
        val VERSION_1_0_7 = IntVersionSet(1, 0, 7)
        val EMPTY = IntVersionSet()

        /**
         * Reads an int count, then that many ints; a count of zero or below yields an empty set,
         * since the range is empty.
         */
        fun read(stream: InputStream): IntVersionSet {
            val dataReader = DataInputStream(stream)
            val size = dataReader.readInt()
            val ints = (1..size).map {
                dataReader.readInt()
            }.toIntArray()
            return IntVersionSet(*ints)
        }
    }

    override fun supportsAdvanced(): Boolean = comeFrom(VERSION_1_0_7)
}
