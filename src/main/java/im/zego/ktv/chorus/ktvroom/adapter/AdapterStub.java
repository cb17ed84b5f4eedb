/*
 * Declares an empty final class with no fields or methods.
 */
package im.zego.ktv.chorus.ktvroom.adapter;

public final class AdapterStub {
}
