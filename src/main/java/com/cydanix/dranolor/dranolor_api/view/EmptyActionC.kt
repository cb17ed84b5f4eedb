/*
 * Stateless no-argument action with an empty invoke and no state.
 */
package com.cydanix.dranolor.dranolor_api.view

public object EmptyActionC : Function0<Unit> {
    public final override fun invoke() {
    }
}
