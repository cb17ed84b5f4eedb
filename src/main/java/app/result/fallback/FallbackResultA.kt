/*
 * Declares FallbackResultA as a BaseEvent subclass that adds no members of its own.
 */
package app.result.fallback

import app.base2.BaseEvent

class FallbackResultA : BaseEvent()
