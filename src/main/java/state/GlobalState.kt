/*
 * Process-wide switch and mic role, starting disabled and UNKNOWN.
 */
package state

import live.common.MicRole

object GlobalState { var enabled=false; var state:MicRole = MicRole.UNKNOWN }
