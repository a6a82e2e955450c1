/*
 * Three possible outcomes of an attempt: it succeeded, it should be retried, or it failed for
 * good.
 */
package app.bridge;

public enum RetryStatus {
    SUCCESS,
    RETRY,
    PERMANENT_FAILURE
}
