/*
 * Marker base shared by the unsigned constant kinds; it adds nothing to ConstantValue.
 */
package app.constant

abstract class UnsignedValue<T>(value: T): ConstantValue<T>(value)
