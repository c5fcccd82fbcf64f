/*
 * Enum with two constants, APP and TUI, and no extra state.
 */
package app.core;

public enum AppMode {
    APP,
    TUI;

    AppMode() {
    }

}
