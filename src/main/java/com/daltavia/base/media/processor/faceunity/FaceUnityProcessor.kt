package com.daltavia.base.media.processor.faceunity

/** The FaceUnity beauty processor the shot screen asks the factory for. */
class FaceUnityProcessor : BaseFaceUnityProcessor()
