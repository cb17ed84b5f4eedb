/*
 * Device subtype chosen by createDevice for one lowercase brand.
 */
package device2

class VivoDevice : Device()
