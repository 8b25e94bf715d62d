/*
 * Callback that combines two int values into one int result.
 */
package app.listener;

public interface IntBinaryOperation {
    int compute(int first, int second);
}
