/*
 * Abstract base that implements Checker without adding any members of its own.
 */
package app.lifecycle;

public abstract class BaseChecker implements Checker {
}
