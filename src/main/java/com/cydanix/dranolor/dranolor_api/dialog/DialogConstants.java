/*
 * Declares an empty final class with no constants or methods.
 */
package com.cydanix.dranolor.dranolor_api.dialog;

public final class DialogConstants {
}
