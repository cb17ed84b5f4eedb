/*
 * Holds one lifecycle op with the time it happened; equality and hashing use both fields, so
 * records with equal op and at match.
 */
package app.startup2

class OpRecord(
    val op: LifecycleOp,
    val at: Long
) {

    companion object {
        val EMPTY = OpRecord(LifecycleOp.NONE, 0L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpRecord) return false
        if (op != other.op) return false
        return at == other.at
    }

    override fun hashCode(): Int {
        return op.hashCode() * 31 + at.hashCode()
    }

    override fun toString(): String {
        return "OpRecord(op=$op, at=$at)"
    }

}
