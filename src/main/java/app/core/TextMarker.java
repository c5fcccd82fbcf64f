package app.core;

import runtime.TextValue;

public abstract class TextMarker {
    public static final TextValue MARKER = new TextValue("");
}
