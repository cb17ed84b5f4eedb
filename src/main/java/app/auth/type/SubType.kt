/*
 * Memberless marker that extends BaseType; DerivedType and its subtypes build on it.
 */
package app.auth.type

interface SubType : BaseType
