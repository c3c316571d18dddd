package base;

/** Superclass of the factories that build items by index (FilterFactory). */
public abstract class BaseFactory {
}
