/*
 * Memberless marker interface that extends SubType, and through it BaseType.
 */
package app.auth.type

interface DerivedType : SubType
