/*
 * Declares ForegroundListener, an interface with no members, so implementing it requires no
 * methods.
 */
package app.lifecycle

interface ForegroundListener
