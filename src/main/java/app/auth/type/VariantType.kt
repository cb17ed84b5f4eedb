/*
 * Memberless marker that extends DerivedType, a sibling of LeafType in this hierarchy.
 */
package app.auth.type

interface VariantType : DerivedType
