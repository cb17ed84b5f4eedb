package com.daltavia.feature.moment.shot.faceunity.event.bean

/** Asks the pages named in [targets] (by their tags) to close. */
class FinishClassEvent(val targets: List<String>?)
