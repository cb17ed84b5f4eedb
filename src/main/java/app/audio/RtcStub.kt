/*
 * Groups getters and a setter for count, name, id, label, limit and flags, and every one of them
 * throws NullPointerException unconditionally, so no call returns normally.
 */
package app.audio

class RtcStub {

    fun getStubCount(): Int = throw NullPointerException()

    fun getStubName(): String = throw NullPointerException()

    fun getStubId(): Int = throw NullPointerException()

    fun setStubLabel(label: String) {
        throw NullPointerException()
    }

    fun getStubLimit(): Int = throw NullPointerException()

    fun getStubFlags(): Int = throw NullPointerException()
}
