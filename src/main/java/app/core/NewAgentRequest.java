package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.text.Regex;

/**
 * The new-agent form: the agent kind, an optional name and folder, where it opens and the pane it
 * opens beside. toArgs gives the arguments of the host's `agent.new` command.
 */
public final class NewAgentRequest {
    /** A name may use only letters, numbers, dashes and underscores. */
    public static final Regex nameRegex = new Regex("[A-Za-z0-9_-]+");

    public final String kind;
    public final String name;
    public final String cwd;
    public final AgentPlacement placement;
    public final String basePane;

    public NewAgentRequest(String kind, String name, String cwd, AgentPlacement placement, String basePane) {
        this.kind = kind;
        this.name = name;
        this.cwd = cwd;
        this.placement = placement;
        this.basePane = basePane;
    }

    /** Empty and missing values are left out, so the host applies its own defaults for them. */
    public final Map<String, Object> toArgs() {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("kind", this.kind);
        if (this.name != null && this.name.length() > 0) {
            args.put("name", this.name);
        }
        if (this.cwd != null && this.cwd.length() > 0) {
            args.put("cwd", this.cwd);
        }
        if (this.placement != null) {
            args.put("placement", this.placement.value);
        }
        if (this.basePane != null) {
            args.put("pane", this.basePane);
        }
        return args;
    }

    @Override
    public String toString() {
        return "NewAgentRequest(kind=" + this.kind + ", name=" + this.name + ", cwd=" + this.cwd + ", placement=" + this.placement + ", basePane=" + this.basePane + ")";
    }
}
