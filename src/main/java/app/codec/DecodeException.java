/*
 * Checked exception that carries an int code beside its message; getCode returns whatever the
 * public code field currently holds.
 */
package app.codec;

public class DecodeException extends Exception {
    public int code;
    public DecodeException(int code,String message) { super(message); this.code=code; }
    public int getCode(){ return code; }
}
