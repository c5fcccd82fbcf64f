/*
 * Seven fixed values, NONE through NEW_AGENT, with no fields.
 */
package app.ui2;

public enum ScreenMode {
    NONE,
    INBOX,
    TREE,
    COMPOSE,
    SLASH,
    FILES,
    NEW_AGENT;
}
