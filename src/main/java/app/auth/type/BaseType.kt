/*
 * Root marker interface of this auth type hierarchy; it declares no members.
 */
package app.auth.type

interface BaseType
