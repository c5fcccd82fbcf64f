package app.core;

/**
 * Where a new agent opens: a new tab, a split of the base pane, or a new workspace. value is what
 * the host is sent and the settings keep; key names the choice in the sheet's test tags.
 */
public enum AgentPlacement {
    TAB("tab"),
    SPLIT_RIGHT("right"),
    SPLIT_DOWN("down"),
    WORKSPACE("workspace");

    public final String value;
    public final String key;

    AgentPlacement(String value) {
        this.value = value;
        this.key = value;
    }
}
