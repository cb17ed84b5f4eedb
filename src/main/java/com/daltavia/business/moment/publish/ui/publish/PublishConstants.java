/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.daltavia.business.moment.publish.ui.publish;

public final class PublishConstants {
}
