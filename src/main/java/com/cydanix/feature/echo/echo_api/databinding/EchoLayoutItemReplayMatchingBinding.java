/*
 * Declares a final class implementing ViewBinding, with an empty body.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class EchoLayoutItemReplayMatchingBinding implements ViewBinding {}
