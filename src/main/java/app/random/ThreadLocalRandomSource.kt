/*
 * Supplies random numbers for RandomSource from the calling thread's ThreadLocalRandom, fetched
 * again on each access.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomSource

/**
 * 基于ThreadLocalRandom的随机数源
 */
class ThreadLocalRandomSource : RandomSource() {

    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
