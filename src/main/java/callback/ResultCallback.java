/*
 * Defines a single callback that receives the result object of finished work.
 */
package callback;

/**
 * Told once when a piece of work ends, with its result (null when there is none).
 */
public interface ResultCallback {
    /**
     * The argument is untyped, so implementers cast it to whatever the caller delivers.
     */
    void onResult(Object result);
}
