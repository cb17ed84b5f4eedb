/*
 * Memberless marker that extends BaseType directly, beside SubType rather than under it.
 */
package app.auth.type

interface OptionType : BaseType
