/*
 * Device subtype that createDevice returns for one brand string.
 */
package device2

class HonorDevice : Device()
