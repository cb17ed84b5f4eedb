/*
 * Declares no members of its own, so it behaves exactly as BaseSwitch.
 */
package com.cydanix.feature.config.bean

class AIChat : BaseSwitch() {}
