/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.cydanix.dranolor.dranolor_api.adapter;

public final class AdapterStubTwo {}
