/*
 * Mutable row, column and fraction, plus fixed delay bounds of 30 and 300.
 */
package app.core;

public final class ScrollState {
    public int row;
    public int col;
    public double fraction;
    public final int minDelay = Math.max(1, 30);
    public final int maxDelay = Math.max(1, 300);
}
