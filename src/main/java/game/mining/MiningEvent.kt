/*
 * Events published while a mining game runs, grouped as a sealed hierarchy so a when over them can
 * be exhaustive. Both kinds are plain classes with hand-written equals, hashCode and toString that
 * compare by value. Two events carrying equal fields are therefore treated as the same.
 */
package game.mining

import com.velneto.game.mining.bean.GardenGameInfoBean

sealed class MiningEvent {
    class TickEvent(
        val count: Long,
        val remainSeconds: Long,
        val gameInfoBean: GardenGameInfoBean?
    ) : MiningEvent() {

        /**
         * Equality needs all three fields to match. The bean is compared with its own equals, and
         * two null beans count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TickEvent) return false

            if (count != other.count) return false
            if (remainSeconds != other.remainSeconds) return false
            if (gameInfoBean != other.gameInfoBean) return false

            return true
        }

        /**
         * This mixes the fields with 31 to stay consistent with equals. For count 2, remainSeconds
         * 5 and a null bean: 2, then 31·2+5=67, then 31·67+0=2077.
         */
        override fun hashCode(): Int {
            var result = count.hashCode()
            result = 31 * result + remainSeconds.hashCode()
            result = 31 * result + (gameInfoBean?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The label printed here differs from the class name, so logs show TickOneSecondEvent.
            return "TickOneSecondEvent(count=$count, remainSeconds=$remainSeconds, gameInfoBean=$gameInfoBean)"
        }
    }

    class CarFullEvent(val isFull: Boolean, val gardenGameInfoBean: GardenGameInfoBean?) : MiningEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CarFullEvent) return false

            if (isFull != other.isFull) return false
            if (gardenGameInfoBean != other.gardenGameInfoBean) return false

            return true
        }

        override fun hashCode(): Int {
            // The boolean becomes 1 or 0. For isFull true with a null bean, the result is
            // 31·1+0=31.
            var result = if (isFull) 1 else 0
            result = 31 * result + (gardenGameInfoBean?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MineCarFullEvent(isFull=$isFull, gardenGameInfoBean=$gardenGameInfoBean)"
        }
    }
}
