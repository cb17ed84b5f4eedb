package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import app.log4.Logger2

/** A line the room keeps in the log whatever the log level: IM and kick events. */
fun Logger2.record(tag: String, msg: String?) = info(tag, msg)
