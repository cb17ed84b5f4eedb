package channel

/**
 * The engine's audio-effect manager; the Zego engine has none (getAudioEffectManager returns null).
 */
interface AudioEffectManager
