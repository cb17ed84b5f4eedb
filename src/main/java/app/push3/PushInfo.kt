/*
 * Holds a push message id and task id, both empty by default, with a labelled string form.
 */
package app.push3

data class PushInfo(
    val messageId: String = "",
    val taskId: String = "",
) {
    override fun toString(): String {
        return "PushInfo(" +
                "messageId = $messageId" +
                ", taskId = $taskId" +
                ")"
    }
}
