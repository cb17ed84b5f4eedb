/*
 * Declares FallbackResultB as another BaseEvent subclass that adds no members or constructor
 * arguments.
 */
package app.result.fallback

import app.base2.BaseEvent

class FallbackResultB : BaseEvent()
