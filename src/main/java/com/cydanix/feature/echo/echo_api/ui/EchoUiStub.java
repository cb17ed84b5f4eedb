/*
 * Declares an empty final class with no members of its own.
 */
package com.cydanix.feature.echo.echo_api.ui;

public final class EchoUiStub {
}
