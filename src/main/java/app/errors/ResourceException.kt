/*
 * Carries a message to Exception; no cause or extra data is kept.
 */
package app.errors

class ResourceException(msg: String) : Exception(msg)
