/*
 * Declares a final class implementing ViewBinding with an empty body.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemLeagueAppointmentBinding implements ViewBinding {
}
