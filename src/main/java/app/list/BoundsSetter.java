/*
 * Declares one method, setBounds, which takes six int arguments and returns nothing.
 */
package app.list;

public interface BoundsSetter {
    void setBounds(int first, int second, int third, int fourth, int fifth, int sixth);
}
