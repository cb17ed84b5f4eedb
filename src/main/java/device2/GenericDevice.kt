/*
 * Device subtype returned for three brand strings, with nothing added.
 */
package device2

class GenericDevice : Device()
