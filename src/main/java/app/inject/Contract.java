/*
 * Empty marker type used to declare ServiceContainer's store field.
 */
package app.inject;

public interface Contract {
}
