/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package im.zego.ktv.chorus.model;

public class NoInfo {
}
