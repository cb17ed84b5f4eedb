/*
 * Empty abstract base type with no members of its own.
 */
package app.tasks;

public abstract class TaskBase {
}
