package com.daltavia.feature.moment.shot.faceunity.event.bean

/** The beauty panel put every effect back to the saved record. */
class FaceUnityResetEvent
