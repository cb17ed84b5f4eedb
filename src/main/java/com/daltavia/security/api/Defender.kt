/*
 * Declares an empty public class with no members or behavior.
 */
package com.daltavia.security.api

class Defender
