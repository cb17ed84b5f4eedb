/*
 * Abstract base type with no members, for descriptors to extend.
 */
package module.resolution

abstract class BaseDescriptor
