package base.module.msg.bean.event

/** Posted when the hint card's question card is tapped (the chat sends the named card). */
class QuestionCardEvent(val cardName: String?)
