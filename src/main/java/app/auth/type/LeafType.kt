/*
 * Memberless marker that extends DerivedType, so it is also a SubType and a BaseType.
 */
package app.auth.type

interface LeafType : DerivedType
