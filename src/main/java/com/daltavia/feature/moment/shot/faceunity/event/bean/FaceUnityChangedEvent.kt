package com.daltavia.feature.moment.shot.faceunity.event.bean

/** A beauty parameter changed in the beauty panel: [key] of effect [node] is now [intensity] (0 to 1). */
class FaceUnityChangedEvent(val node: String?, val key: String?, val intensity: Float)
