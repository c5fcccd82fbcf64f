// Stand-in for the herdr host, written from the app's client code: agent kinds and their slash commands.
package stub.host;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The agent kinds this host knows, each with the command that starts it; a kind is installed when
 * its program is on the PATH. Slash commands are read from the agents' own command folders.
 */
final class Agents {
    final Map<String, String> commands = new LinkedHashMap<>();

    Agents() {
        commands.put("claude", "claude");
        commands.put("codex", "codex");
        commands.put("kiro", "kiro-cli");
    }

    /** Adds or replaces a kind from a {@code kind=command} setting. */
    void add(String setting) {
        int eq = setting.indexOf('=');
        if (eq <= 0) {
            throw new IllegalArgumentException("--agent wants kind=command, got " + setting);
        }
        commands.put(setting.substring(0, eq).trim().toLowerCase(), setting.substring(eq + 1).trim());
    }

    List<String> all() {
        return new ArrayList<>(commands.keySet());
    }

    List<String> installed() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : commands.entrySet()) {
            if (onPath(e.getValue().trim().split("\\s+")[0])) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static boolean onPath(String program) {
        if (program.contains("/")) {
            return new File(program).canExecute();
        }
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
            if (!dir.isEmpty() && new File(dir, program).canExecute()) {
                return true;
            }
        }
        return false;
    }

    /** The same name rule as the app: trimmed, lower case, "claude-code" is "claude". */
    static String normalize(String agent) {
        String a = agent == null ? "" : agent.trim().toLowerCase();
        return a.isEmpty() ? null : a.equals("claude-code") ? "claude" : a;
    }

    /**
     * The slash commands of an agent working in {@code cwd}: Claude's from ~/.claude/commands (user)
     * and CWD/.claude/commands (project), Codex's prompts from ~/.codex/prompts (user).
     */
    List<Map<String, Object>> slashCommands(String agent, String cwd) {
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        Path home = Paths.get(System.getProperty("user.home"));
        if ("claude".equals(agent)) {
            scan(home.resolve(".claude/commands"), "user", found);
            if (cwd != null) {
                scan(Paths.get(cwd).resolve(".claude/commands"), "project", found);
            }
        } else if ("codex".equals(agent)) {
            scan(home.resolve(".codex/prompts"), "user", found);
        }
        return new ArrayList<>(found.values());
    }

    private static void scan(Path dir, String source, Map<String, Map<String, Object>> found) {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir, 3)) {
            files.filter(f -> f.toString().endsWith(".md") && Files.isRegularFile(f)).sorted().forEach(f -> {
                String rel = dir.relativize(f).toString();
                String name = rel.substring(0, rel.length() - 3).replace(File.separatorChar, ':');
                String description = "";
                String hint = "";
                try {
                    List<String> lines = Files.readAllLines(f, StandardCharsets.UTF_8);
                    int i = 0;
                    if (!lines.isEmpty() && lines.get(0).strip().equals("---")) {
                        for (i = 1; i < lines.size() && !lines.get(i).strip().equals("---"); i++) {
                            String l = lines.get(i);
                            if (l.startsWith("description:")) description = unquote(l.substring(12));
                            if (l.startsWith("argument-hint:")) hint = unquote(l.substring(14));
                        }
                        i++;
                    }
                    for (; description.isEmpty() && i < lines.size(); i++) {
                        description = lines.get(i).strip().replaceFirst("^#+\\s*", "");
                    }
                } catch (IOException ignored) {
                    // unreadable: listed without a description
                }
                found.put(name, Json.map("name", name, "description", description, "argumentHint", hint, "source", source));
            });
        } catch (IOException ignored) {
            // unreadable folder: no commands from it
        }
    }

    private static String unquote(String s) {
        s = s.strip();
        if (s.length() >= 2 && (s.startsWith("\"") && s.endsWith("\"") || s.startsWith("'") && s.endsWith("'"))) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }
}
