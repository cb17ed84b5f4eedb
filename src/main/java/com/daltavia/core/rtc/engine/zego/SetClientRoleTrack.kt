/*
 * Records the given old role, as a decimal string, under key old_role in a tracking map.
 */
package com.daltavia.core.rtc.engine.zego

import java.util.HashMap

private class SetClientRoleTrack(private val oldRole: Int) : Function1<HashMap<String, String>, Unit> {
    override fun invoke(apmTrack: HashMap<String, String>) {
        apmTrack["old_role"] = oldRole.toString()
    }
}
