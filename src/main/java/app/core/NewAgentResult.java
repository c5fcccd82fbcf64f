package app.core;

/**
 * What the host made for a new agent: its pane, tab and workspace, the name it got, whether it is
 * ready, a note to show when it isn't, and the project it opened in (projectCreated when the host
 * made that project for it).
 */
public final class NewAgentResult {
    public final String pane;
    public final String tab;
    public final String workspace;
    public final String name;
    public final boolean ready;
    public final String note;
    public final String projectLabel;
    public final boolean projectCreated;

    public NewAgentResult(String pane, String tab, String workspace, String name, boolean ready, String note, String projectLabel, boolean projectCreated) {
        this.pane = pane;
        this.tab = tab;
        this.workspace = workspace;
        this.name = name;
        this.ready = ready;
        this.note = note;
        this.projectLabel = projectLabel;
        this.projectCreated = projectCreated;
    }

    @Override
    public String toString() {
        return "NewAgentResult(pane=" + this.pane + ", tab=" + this.tab + ", workspace=" + this.workspace + ", name=" + this.name + ", ready=" + this.ready + ", note=" + this.note + ", projectLabel=" + this.projectLabel + ", projectCreated=" + this.projectCreated + ")";
    }
}
