/*
 * Empty class with no constants or members.
 */
package com.daltavia.security.constant

class ServiceConstant {

}
