package service

/**
 * A service that a [ServiceProvider] hands out by its type (the share APIs, e.g. WechatShareApi).
 */
interface Service
