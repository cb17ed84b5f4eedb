/*
 * Device subtype returned by createDevice for a single matched brand.
 */
package device2

class HuaweiDevice : Device()
