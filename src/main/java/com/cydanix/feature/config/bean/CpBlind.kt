/*
 * Adds no members, so all of its state comes from BaseSwitch.
 */
package com.cydanix.feature.config.bean

class CpBlind : BaseSwitch() {

}
