/*
 * Empty abstract base class that RSACipher extends; it declares no members.
 */
package com.daltavia.security.codec

abstract class AbstractCypher {

}
