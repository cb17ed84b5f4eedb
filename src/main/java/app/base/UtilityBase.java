package app.base;

/** Common base class for static utility classes. */
public abstract class UtilityBase {}
