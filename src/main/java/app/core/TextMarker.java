/*
 * Holds one shared coroutine Symbol that serves as a marker value.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;

public abstract class TextMarker {
    public static final Symbol MARKER = new Symbol("");
}
