// Stand-in for the herdr host, written from the app's client code: workspaces, tabs and split panes.
package stub.host;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The workspaces, their tabs and each tab's layout of split panes, held in memory and changed by
 * the commands the app sends (pane.split, tab.new, tab.close, pane.close, pane.swap, split.ratio,
 * layout.resize, agent.new, focus). Every method runs under the herd's lock. A ticker follows
 * each pane's process to set its agent status.
 */
final class Herd {
    /** A command that can't be done: answered as {ok:false, error}. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    /** A layout node: a split ("row" side by side, "column" stacked) or a leaf holding a pane. */
    static final class Node {
        final String id;
        String type;
        double weight = 1.0;
        final List<Node> children = new ArrayList<>();
        Pane pane;

        Node(String id, String type) {
            this.id = id;
            this.type = type;
        }

        boolean leaf() {
            return pane != null;
        }
    }

    static final class Tab {
        final String id;
        final String label;
        Node root;
        String focusedPane;

        Tab(String id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    static final class Workspace {
        final String id;
        final String label;
        final String cwd;
        final List<Tab> tabs = new ArrayList<>();
        Tab focusedTab;
        int tabCount;

        Workspace(String id, String label, String cwd) {
            this.id = id;
            this.label = label;
            this.cwd = cwd;
        }
    }

    final File folder;
    final String shell;
    final Agents agents;
    final String machine;
    private final List<Workspace> workspaces = new ArrayList<>();
    /** The plain shell of the "shell" session, outside the workspaces. */
    private Pane plainShell;
    private Workspace focused;
    private final Map<String, Integer> counters = new java.util.HashMap<>();
    private long statusSeq;
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "herd-ticker");
        t.setDaemon(true);
        return t;
    });

    Herd(File folder, String shell, Agents agents) {
        this.folder = folder;
        this.shell = shell;
        this.agents = agents;
        String host;
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            host = "localhost";
        }
        this.machine = host;
    }

    /** Opens the first workspace (one tab, one shell pane in the folder) and starts the ticker. */
    synchronized void start() throws IOException {
        newWorkspace(folder.getName().isEmpty() ? "/" : folder.getName(), folder.getAbsolutePath(), null, null, null);
        ticker.scheduleWithFixedDelay(this::tick, 500, 500, TimeUnit.MILLISECONDS);
    }

    synchronized void shutdown() {
        ticker.shutdownNow();
        for (Pane p : panes()) {
            p.kill();
        }
        if (plainShell != null) {
            plainShell.kill();
        }
    }

    /**
     * The pane of a terminal session, as the phone names it: "default" (the focused pane), "shell"
     * (a plain shell in the folder, started again once it has ended), "pane:<id>" or "core:<id>";
     * null when there is no such pane.
     */
    synchronized Pane session(String session) throws IOException {
        if (session.equals("default")) {
            return focusedPane();
        }
        if (session.equals("shell")) {
            if (plainShell == null || plainShell.finished) {
                plainShell = new Pane(nextId("p"), null, baseName(shell), shell, folder, 80, 24);
            }
            return plainShell;
        }
        return session.startsWith("pane:") || session.startsWith("core:") ? pane(session.substring(5)) : null;
    }

    // ── lookups ──

    synchronized List<Pane> panes() {
        List<Pane> out = new ArrayList<>();
        for (Workspace w : workspaces) {
            for (Tab t : w.tabs) {
                for (Node leaf : leaves(t.root, new ArrayList<>())) {
                    out.add(leaf.pane);
                }
            }
        }
        return out;
    }

    private static List<Node> leaves(Node node, List<Node> out) {
        if (node.leaf()) {
            out.add(node);
        } else {
            for (Node c : node.children) {
                leaves(c, out);
            }
        }
        return out;
    }

    synchronized Pane pane(String id) {
        for (Pane p : panes()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    synchronized Pane paneOrRefuse(String id) throws Refused {
        Pane p = id == null ? focusedPane() : pane(id);
        if (p == null) {
            throw new Refused(id == null ? "No pane is open" : "No pane " + id);
        }
        return p;
    }

    /** The pane that has the focus: the focused workspace's focused tab's focused pane. */
    synchronized Pane focusedPane() {
        if (focused == null || focused.focusedTab == null) {
            return null;
        }
        return pane(focused.focusedTab.focusedPane);
    }

    private Tab tabOf(String paneId) {
        for (Workspace w : workspaces) {
            for (Tab t : w.tabs) {
                for (Node leaf : leaves(t.root, new ArrayList<>())) {
                    if (leaf.pane.id.equals(paneId)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    private Workspace workspaceOf(Tab tab) {
        for (Workspace w : workspaces) {
            if (w.tabs.contains(tab)) {
                return w;
            }
        }
        return null;
    }

    private Workspace workspace(String id) {
        for (Workspace w : workspaces) {
            if (w.id.equals(id)) {
                return w;
            }
        }
        return null;
    }

    private Tab tab(String id) {
        for (Workspace w : workspaces) {
            for (Tab t : w.tabs) {
                if (t.id.equals(id)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The node with this id and its parent (null for a tab's root). */
    private Node[] node(String id) {
        for (Workspace w : workspaces) {
            for (Tab t : w.tabs) {
                Node[] found = node(t.root, null, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Node[] node(Node n, Node parent, String id) {
        if (n.id.equals(id)) {
            return new Node[] {n, parent};
        }
        for (Node c : n.children) {
            Node[] found = node(c, n, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ── changes ──

    private String nextId(String prefix) {
        return prefix + counters.merge(prefix, 1, Integer::sum);
    }

    private Pane startPane(String agent, String name, String command, String cwd, int cols, int rows) throws IOException {
        File dir = cwd != null && new File(cwd).isDirectory() ? new File(cwd) : folder;
        Pane pane = new Pane(nextId("p"), agent, name, command, dir, cols, rows);
        pane.onExit = () -> removePane(pane.id, false);
        if (pane.finished) {
            throw new IOException("The pane's command ended at once: " + command);
        }
        return pane;
    }

    private Node leafFor(Pane pane) {
        Node leaf = new Node(pane.id, "pane");
        leaf.pane = pane;
        return leaf;
    }

    private Workspace newWorkspace(String label, String cwd, String agent, String name, String command) throws IOException {
        Workspace w = new Workspace(nextId("w"), label, cwd);
        workspaces.add(w);
        newTab(w, cwd, agent, name, command);
        focused = w;
        return w;
    }

    private Tab newTab(Workspace w, String cwd, String agent, String name, String command) throws IOException {
        Pane pane = startPane(agent, name != null ? name : baseName(shell), command != null ? command : shell, cwd, 80, 24);
        Tab t = new Tab(nextId("t"), String.valueOf(++w.tabCount));
        t.root = leafFor(pane);
        t.focusedPane = pane.id;
        w.tabs.add(t);
        w.focusedTab = t;
        return t;
    }

    private static String baseName(String command) {
        String first = command.trim().split("\\s+")[0];
        return first.substring(first.lastIndexOf('/') + 1);
    }

    /** Splits a pane; the new pane opens right of it ("right") or below it ("down") and takes the focus. */
    private Pane split(Pane base, String direction, String agent, String name, String command) throws Refused, IOException {
        String type;
        if ("right".equals(direction)) {
            type = "row";
        } else if ("down".equals(direction)) {
            type = "column";
        } else {
            throw new Refused("Unknown split direction " + direction);
        }
        Tab tab = tabOf(base.id);
        Node[] found = node(base.id);
        Node leaf = found[0];
        Node parent = found[1];
        Pane pane = startPane(agent, name != null ? name : baseName(shell), command != null ? command : shell,
                base.cwd(), base.cols, base.rows);
        Node added = leafFor(pane);
        if (parent != null && parent.type.equals(type)) {
            // Same direction as the split it is in: the new pane takes half of the base's share.
            leaf.weight /= 2;
            added.weight = leaf.weight;
            parent.children.add(parent.children.indexOf(leaf) + 1, added);
        } else {
            Node split = new Node(nextId("s"), type);
            split.weight = leaf.weight;
            leaf.weight = 0.5;
            added.weight = 0.5;
            split.children.add(leaf);
            split.children.add(added);
            if (parent == null) {
                tab.root = split;
            } else {
                parent.children.set(parent.children.indexOf(leaf), split);
            }
        }
        tab.focusedPane = pane.id;
        return pane;
    }

    /** Takes a pane out of its tab (killing its process when asked); an empty tab and workspace go too. */
    synchronized void removePane(String id, boolean kill) {
        Tab tab = tabOf(id);
        if (tab == null) {
            return;
        }
        Node[] found = node(id);
        Node leaf = found[0];
        Node parent = found[1];
        if (kill) {
            leaf.pane.kill();
        }
        if (parent == null) {
            closeTab(tab, false);
            return;
        }
        int at = parent.children.indexOf(leaf);
        parent.children.remove(at);
        Node neighbour = parent.children.get(Math.max(0, at - 1));
        if (parent.children.size() == 1) {
            // A split with one child left is replaced by that child.
            Node only = parent.children.get(0);
            only.weight = parent.weight;
            Node[] up = node(parent.id);
            if (up[1] == null) {
                tab.root = only;
            } else {
                up[1].children.set(up[1].children.indexOf(parent), only);
            }
        }
        if (id.equals(tab.focusedPane)) {
            tab.focusedPane = leaves(neighbour, new ArrayList<>()).get(0).pane.id;
        }
    }

    private void closeTab(Tab tab, boolean kill) {
        Workspace w = workspaceOf(tab);
        if (kill) {
            for (Node leaf : leaves(tab.root, new ArrayList<>())) {
                leaf.pane.kill();
            }
        }
        int at = w.tabs.indexOf(tab);
        w.tabs.remove(tab);
        if (w.tabs.isEmpty()) {
            int wat = workspaces.indexOf(w);
            workspaces.remove(w);
            if (focused == w) {
                focused = workspaces.isEmpty() ? null : workspaces.get(Math.max(0, wat - 1));
            }
        } else if (w.focusedTab == tab) {
            w.focusedTab = w.tabs.get(Math.max(0, at - 1));
        }
    }

    /** Marks a pane as looked at: a finished agent then counts as idle. */
    synchronized void seen(Pane pane) {
        pane.seen = true;
    }

    synchronized void focus(String tabId, String workspaceId) throws Refused {
        Workspace w = null;
        if (workspaceId != null) {
            w = workspace(workspaceId);
            if (w == null) {
                throw new Refused("No workspace " + workspaceId);
            }
        }
        if (tabId != null) {
            Tab t = tab(tabId);
            if (t == null) {
                throw new Refused("No tab " + tabId);
            }
            w = workspaceOf(t);
            w.focusedTab = t;
            for (Node leaf : leaves(t.root, new ArrayList<>())) {
                leaf.pane.seen = true;
            }
        }
        if (w != null) {
            focused = w;
        }
    }

    /** Runs a command of {@code /api/tui/do} or {@code /api/core/do}; returns its result. */
    synchronized Map<String, Object> run(String command, Map<String, Object> args) throws Refused, IOException {
        switch (command) {
            case "pane.split": {
                Pane base = paneOrRefuse(Json.str(args, "pane"));
                Pane pane = split(base, Json.str(args, "direction"), null, null, null);
                return Json.map("pane_id", pane.id, "tab_id", tabOf(pane.id).id);
            }
            case "tab.new": {
                String space = Json.str(args, "space");
                Workspace w = space != null ? workspace(space) : focused;
                if (space != null && w == null) {
                    throw new Refused("No workspace " + space);
                }
                if (w == null) {
                    w = newWorkspace(folder.getName(), folder.getAbsolutePath(), null, null, null);
                    return Json.map("tab_id", w.focusedTab.id, "pane_id", w.focusedTab.focusedPane, "workspace_id", w.id);
                }
                Pane base = focusedPane();
                Tab t = newTab(w, base != null && tabOf(base.id) != null && workspaceOf(tabOf(base.id)) == w
                        ? base.cwd() : w.cwd, null, null, null);
                focused = w;
                return Json.map("tab_id", t.id, "pane_id", t.focusedPane, "workspace_id", w.id);
            }
            case "tab.close": {
                Tab t = tab(Json.str(args, "id"));
                if (t == null) {
                    throw new Refused("No tab " + Json.str(args, "id"));
                }
                closeTab(t, true);
                return Json.map();
            }
            case "pane.close": {
                Pane p = paneOrRefuse(Json.str(args, "pane"));
                removePane(p.id, true);
                return Json.map();
            }
            case "pane.swap": {
                Pane a = paneOrRefuse(Json.str(args, "pane"));
                if (Json.str(args, "target") == null) {
                    throw new Refused("No target pane");
                }
                Pane b = paneOrRefuse(Json.str(args, "target"));
                Tab ta = tabOf(a.id);
                Tab tb = tabOf(b.id);
                Node na = node(a.id)[0];
                Node nb = node(b.id)[0];
                // Leaves are named after their pane: each pane gets a new leaf in the other's place.
                Node forB = leafFor(b);
                forB.weight = na.weight;
                Node forA = leafFor(a);
                forA.weight = nb.weight;
                replace(ta, na, forB);
                replace(tb, nb, forA);
                if (ta != tb) {
                    if (a.id.equals(ta.focusedPane)) ta.focusedPane = b.id;
                    if (b.id.equals(tb.focusedPane)) tb.focusedPane = a.id;
                }
                return Json.map();
            }
            case "split.ratio": {
                Node[] found = node(String.valueOf(Json.str(args, "id")));
                Double ratio = Json.dbl(args, "ratio");
                if (found == null || found[0].leaf() || found[0].children.size() != 2 || ratio == null) {
                    throw new Refused("No two-way split " + Json.str(args, "id"));
                }
                double r = Math.max(0.05, Math.min(0.95, ratio));
                found[0].children.get(0).weight = r;
                found[0].children.get(1).weight = 1 - r;
                return Json.map();
            }
            case "layout.resize": {
                Node[] found = node(String.valueOf(Json.str(args, "id")));
                Double weight = Json.dbl(args, "weight");
                if (found == null || weight == null) {
                    throw new Refused("No layout node " + Json.str(args, "id"));
                }
                found[0].weight = Math.max(0.01, Math.min(1.0, weight));
                return Json.map();
            }
            case "agent.new":
                return newAgent(args);
            default:
                throw new Refused("Unknown command " + command);
        }
    }

    private void replace(Tab tab, Node old, Node with) {
        Node parent = parentOf(tab.root, old);
        if (parent == null) {
            tab.root = with;
        } else {
            parent.children.set(parent.children.indexOf(old), with);
        }
    }

    private static Node parentOf(Node n, Node child) {
        for (Node c : n.children) {
            if (c == child) {
                return n;
            }
            Node found = parentOf(c, child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts an agent ({kind, name?, cwd?, placement?: tab|right|down|workspace, pane?}): in a new
     * tab (the default), split right or down of the base pane, or in a new workspace. Its name is
     * the kind, numbered until it is unique, unless one is given.
     */
    private Map<String, Object> newAgent(Map<String, Object> args) throws Refused, IOException {
        String kind = Agents.normalize(Json.str(args, "kind"));
        String command = kind == null ? null : agents.commands.get(kind);
        if (command == null) {
            throw new Refused("Unknown agent kind " + Json.str(args, "kind"));
        }
        if (!agents.installed().contains(kind)) {
            throw new Refused(kind + " is not installed on this host");
        }
        String name = Json.str(args, "name");
        if (name == null || name.isBlank()) {
            List<String> taken = new ArrayList<>();
            for (Pane p : panes()) {
                taken.add(p.name);
            }
            name = kind;
            for (int n = 2; taken.contains(name); n++) {
                name = kind + "-" + n;
            }
        }
        String placement = String.valueOf(Json.str(args, "placement"));
        String cwd = Json.str(args, "cwd");
        Pane pane;
        Workspace w;
        boolean created = false;
        Pane base = Json.str(args, "pane") != null ? paneOrRefuse(Json.str(args, "pane")) : focusedPane();
        if (placement.equals("workspace") || base == null && focused == null) {
            String dir = cwd != null ? cwd : folder.getAbsolutePath();
            w = newWorkspace(new File(dir).getName(), dir, kind, name, command);
            pane = pane(w.focusedTab.focusedPane);
            created = true;
        } else if (base != null && (placement.equals("right") || placement.equals("down"))) {
            pane = split(base, placement, kind, name, command);
            w = workspaceOf(tabOf(pane.id));
            w.focusedTab = tabOf(pane.id);
        } else {
            w = base != null ? workspaceOf(tabOf(base.id)) : focused;
            Tab t = newTab(w, cwd != null ? cwd : base != null ? base.cwd() : w.cwd, kind, name, command);
            pane = pane(t.focusedPane);
        }
        focused = w;
        return Json.map("pane_id", pane.id, "tab_id", tabOf(pane.id).id, "workspace_id", w.id, "name", name,
                "ready", true, "project", w.label, "project_created", created);
    }

    // ── status ──

    /** Sets each pane's status from what its process does; every change gets the next sequence number. */
    private synchronized void tick() {
        long now = System.currentTimeMillis();
        for (Pane p : panes()) {
            String observed = p.observedStatus(now);
            if (p.watched()) {
                p.seen = true;
            }
            String next;
            if (observed.equals("working")) {
                next = "working";
                // Work that follows the user's input is a turn: unseen until someone looks.
                if (p.prompted()) {
                    p.seen = p.watched();
                }
            } else if (!observed.equals("idle")) {
                next = observed;
            } else {
                // Quiet after working: done until someone looks at the pane.
                boolean finished = p.status.equals("working") || p.status.equals("done");
                next = finished && !p.seen ? "done" : "idle";
            }
            if (!next.equals(p.status)) {
                p.status = next;
                p.statusMs = now;
                p.seq = ++statusSeq;
            }
        }
    }

    private static int rank(String status) {
        switch (status) {
            case "blocked": return 4;
            case "working": return 3;
            case "done": return 2;
            case "idle": return 1;
            default: return 0;
        }
    }

    // ── views, under exactly the keys the app reads ──

    /** The AGENT objects of /api/agents, /api/tree and /api/state: the panes that run an agent. */
    synchronized List<Object> agentList() {
        Pane focus = focusedPane();
        List<Object> out = new ArrayList<>();
        for (Workspace w : workspaces) {
            for (Tab t : w.tabs) {
                for (Node leaf : leaves(t.root, new ArrayList<>())) {
                    Pane p = leaf.pane;
                    if (p.agent == null) {
                        continue;
                    }
                    Map<String, Object> a = Json.map("pane_id", p.id, "agent", p.agent, "agent_status", p.status,
                            "tab_id", t.id, "workspace_id", w.id);
                    a.put("", p.cwd());
                    a.put("focused", p == focus);
                    a.put("terminal_title_stripped", p.titleStripped());
                    a.put("state_change_seq", p.seq);
                    out.add(a);
                }
            }
        }
        return out;
    }

    synchronized Map<String, Object> tree() {
        List<Object> spaces = new ArrayList<>();
        int number = 0;
        for (Workspace w : workspaces) {
            String wsStatus = null;
            List<Object> tabs = new ArrayList<>();
            for (Tab t : w.tabs) {
                List<Object> panes = new ArrayList<>();
                for (Node leaf : leaves(t.root, new ArrayList<>())) {
                    Pane p = leaf.pane;
                    Map<String, Object> pane = Json.map("pane_id", p.id, "label", p.label(),
                            "focused", p.id.equals(t.focusedPane), "agent", p.agent,
                            "agent_status", p.agent != null ? p.status : null);
                    pane.put("", p.cwd());
                    panes.add(pane);
                    if (p.agent != null && (wsStatus == null || rank(p.status) > rank(wsStatus))) {
                        wsStatus = p.status;
                    }
                }
                tabs.add(Json.map("tab_id", t.id, "label", t.label, "focused", t == w.focusedTab, "panes", panes));
            }
            spaces.add(Json.map("workspace_id", w.id, "label", w.label, "number", ++number,
                    "focused", w == focused, "agent_status", wsStatus, "tabs", tabs));
        }
        return Json.map("workspaces", spaces, "agents", agentList());
    }

    /** The state of /api/tui/state and /api/core/state: spaces, tab layouts, terminals and the focus. */
    synchronized Map<String, Object> state() {
        List<Object> spaces = new ArrayList<>();
        Map<String, Object> terminals = new LinkedHashMap<>();
        for (Workspace w : workspaces) {
            List<Object> tabs = new ArrayList<>();
            for (Tab t : w.tabs) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("", t.id);
                tab.put("name", t.label);
                tab.put("root", layout(t.root));
                tabs.add(tab);
                for (Node leaf : leaves(t.root, new ArrayList<>())) {
                    Pane p = leaf.pane;
                    int history = Math.max(0, p.lines().size() - p.rows);
                    Map<String, Object> term = Json.map("agent", p.agent, "history", history, "transcript", p.conversation != null,
                            "status", p.agent != null ? p.status : null);
                    term.put("", p.cwd());
                    term.put("title", p.title());
                    term.put("status_ms", p.statusMs);
                    terminals.put(p.id, term);
                }
            }
            Map<String, Object> space = new LinkedHashMap<>();
            space.put("", w.id);
            space.put("name", w.label);
            space.put("machine", machine);
            space.put("tabs", tabs);
            spaces.add(space);
        }
        Pane focus = focusedPane();
        Map<String, Object> focusedMap = Json.map("space", focused != null ? focused.id : null,
                "tab", focused != null && focused.focusedTab != null ? focused.focusedTab.id : null,
                "pane", focus != null ? focus.id : null);
        return Json.map("available", true, "app", true, "spaces", spaces, "terminals", terminals,
                "errors", new ArrayList<>(), "focused", focusedMap);
    }

    private static Map<String, Object> layout(Node n) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("", n.id);
        node.put("type", n.type);
        node.put("weight", n.weight);
        if (n.leaf()) {
            node.put("terminal", n.pane.id);
        } else {
            List<Object> children = new ArrayList<>();
            for (Node c : n.children) {
                children.add(layout(c));
            }
            node.put("children", children);
        }
        return node;
    }
}
