package model

/**
 * Camera capture settings for RtcEngine.setCameraCapturerConfiguration; the Zego engine reads none.
 */
class CameraCapturerConfiguration
