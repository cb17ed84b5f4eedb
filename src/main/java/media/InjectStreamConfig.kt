package media

/**
 * Settings of an injected online stream (addInjectStreamUrl); the Zego engine reads none.
 */
class InjectStreamConfig
