/*
 * Message-only error extending Throwable, so catch blocks for Exception miss it.
 */
package app.error

class MessageException(s:String): Throwable(s){
}
