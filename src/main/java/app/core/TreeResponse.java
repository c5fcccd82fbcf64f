/*
 * Value holder for the host's tree reply, pairing a list of workspaces with a list of agents.
 * Equality and hashing compare both lists element by element in order.
 */
package app.core;

import java.util.ArrayList;

/** The `tree` frame: the host's workspaces and agents. */
public final class TreeResponse {

    public final ArrayList<WorkspaceNode> workspaces;
    public final ArrayList<AgentInfo> agents;

    public TreeResponse(ArrayList<WorkspaceNode> workspaces, ArrayList<AgentInfo> agents) {
        this.workspaces = workspaces;
        this.agents = agents;
    }

    /**
     * One shared ResponseParser instance is exposed as this type's serializer.
     */
    public static final ResponseParser SERIALIZER = new ResponseParser();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreeResponse)) return false;
        TreeResponse other = (TreeResponse) o;
        // Both lists are dereferenced, so neither may be null.
        return workspaces.equals(other.workspaces) && agents.equals(other.agents);
    }

    @Override
    public int hashCode() {
        int result = workspaces.hashCode();
        result = 31 * result + agents.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TreeResponse(workspaces=" + workspaces + ", agents=" + agents + ')';
    }
}
