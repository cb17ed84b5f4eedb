/*
 * Declares an ID card rule type implementing Rule, with no body.
 */
package idcard

import validation.Rule

public class IdCardRule : Rule
