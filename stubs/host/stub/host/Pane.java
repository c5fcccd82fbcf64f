// Stand-in for the herdr host, written from the app's client code: one pane, a real process.
package stub.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A pane: a process under a pseudo-terminal ({@code script -qfec CMD /dev/null} from util-linux),
 * whose output is kept (the last {@link #KEEP} bytes) and handed to its listeners (the terminal
 * WebSockets), and whose agent status follows what the process does.
 */
final class Pane {
    /** Output kept per pane for new viewers, the screen text and the history. */
    static final int KEEP = 512 * 1024;
    private static final Pattern TITLE = Pattern.compile("\u001b\\][02];([^\u0007\u001b]*)(?:\u0007|\u001b\\\\)");
    private static final Pattern QUESTION =
            Pattern.compile("(?i)(\\(y/n\\)|\\[y/n]|\\(yes/no\\)|\\?\\s*$|allow\\b.*$|do you want\\b.*$)");

    /** Gets the output and the end of a pane. */
    interface Listener {
        void output(byte[] bytes);

        void exited(String reason);
    }

    final String id;
    /** The agent kind, null for a plain shell. */
    final String agent;
    final String name;
    final Process process;
    /** What was said in it, for an agent pane; null for a plain shell. */
    final Conversation conversation;
    private final OutputStream input;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private byte[] kept = new byte[0];
    private volatile String title = "";
    private volatile long lastInputMs;
    private volatile long lastOutputMs;
    private volatile String startDir;
    int cols = 80;
    int rows = 24;
    volatile boolean finished;
    /** Run once the process has ended, after the viewers were told. */
    volatile Runnable onExit = () -> {};
    volatile int exitCode;

    // Status, changed by the herd's ticker under the herd's lock.
    String status = "idle";
    long statusMs = System.currentTimeMillis();
    long seq;
    boolean seen = true;

    Pane(String id, String agent, String name, String command, File dir, int cols, int rows) throws IOException {
        this.id = id;
        this.agent = agent;
        this.name = name;
        this.cols = cols;
        this.rows = rows;
        this.startDir = dir.getAbsolutePath();
        this.conversation = agent != null ? new Conversation() : null;
        ProcessBuilder builder = new ProcessBuilder("script", "-qfec",
                "stty cols " + cols + " rows " + rows + " 2>/dev/null; exec " + command, "/dev/null");
        builder.directory(dir);
        builder.redirectErrorStream(true);
        builder.environment().put("TERM", "xterm-256color");
        builder.environment().put("HERDR_PANE_ID", id);
        this.process = builder.start();
        this.input = process.getOutputStream();
        Thread reader = new Thread(this::pump, "pane-" + id);
        reader.setDaemon(true);
        reader.start();
    }

    private void pump() {
        byte[] buf = new byte[8192];
        try (InputStream out = process.getInputStream()) {
            int n;
            while ((n = out.read(buf)) > 0) {
                byte[] chunk = java.util.Arrays.copyOf(buf, n);
                long now = System.currentTimeMillis();
                // Output right after input is mostly its echo: it doesn't make the pane busy.
                if (now - lastInputMs > 250) {
                    lastOutputMs = now;
                }
                if (conversation != null) {
                    conversation.output(chunk);
                }
                synchronized (lock) {
                    keep(chunk);
                    for (Listener l : listeners) {
                        l.output(chunk);
                    }
                }
                Matcher m = TITLE.matcher(new String(chunk, StandardCharsets.UTF_8));
                while (m.find()) {
                    title = m.group(1);
                }
            }
        } catch (IOException ignored) {
            // the process went away
        }
        try {
            exitCode = process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        finished = true;
        String reason = "exited (" + exitCode + ")";
        for (Listener l : listeners) {
            l.exited(reason);
        }
        listeners.clear();
        onExit.run();
    }

    private void keep(byte[] chunk) {
        int total = kept.length + chunk.length;
        int drop = Math.max(0, total - KEEP);
        byte[] next = new byte[total - drop];
        if (drop < kept.length) {
            System.arraycopy(kept, drop, next, 0, kept.length - drop);
            System.arraycopy(chunk, 0, next, kept.length - drop, chunk.length);
        } else {
            System.arraycopy(chunk, drop - kept.length, next, 0, next.length);
        }
        kept = next;
    }

    /** Adds a viewer: it first gets the kept output, then everything new, with no gap between. */
    void attach(Listener listener) {
        synchronized (lock) {
            if (kept.length > 0) {
                listener.output(kept);
            }
            listeners.add(listener);
        }
        if (finished) {
            listeners.remove(listener);
            listener.exited("exited (" + exitCode + ")");
        }
    }

    void detach(Listener listener) {
        listeners.remove(listener);
    }

    boolean watched() {
        return !listeners.isEmpty();
    }

    byte[] output() {
        synchronized (lock) {
            return kept;
        }
    }

    private byte[] linesOf;
    private List<String> lines;

    /** The kept output as plain text lines (worked out again only when output came). */
    List<String> lines() {
        byte[] now = output();
        synchronized (this) {
            if (now != linesOf) {
                lines = TermText.lines(now);
                linesOf = now;
            }
            return lines;
        }
    }

    void write(byte[] bytes) throws IOException {
        if (finished) {
            throw new IOException("The pane's process has ended");
        }
        lastInputMs = System.currentTimeMillis();
        if (conversation != null) {
            conversation.typed(bytes);
        }
        synchronized (input) {
            input.write(bytes);
            input.flush();
        }
    }

    /** Sets the terminal size; the kernel tells the process (SIGWINCH). */
    void resize(int newCols, int newRows) {
        if (newCols < 2 || newRows < 2 || (newCols == cols && newRows == rows)) {
            return;
        }
        Optional<Path> tty = tty();
        // Right after the start, script may not have made its child yet, or the child hasn't set
        // the first size yet (it would undo this one): wait for it a little.
        for (int i = 0; i < 40 && (tty.isEmpty() || starting()) && !finished; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            tty = tty();
        }
        if (tty.isPresent()) {
            cols = newCols;
            rows = newRows;
            try {
                new ProcessBuilder("stty", "-F", tty.get().toString(), "cols", String.valueOf(newCols),
                        "rows", String.valueOf(newRows)).redirectErrorStream(true).start().waitFor();
            } catch (IOException e) {
                System.err.println("resize of " + id + " failed: " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The process that script runs inside the pseudo-terminal. */
    private Optional<ProcessHandle> child() {
        return process.toHandle().children().findFirst();
    }

    /** Whether the child is still the shell that sets the first size, before it runs the command. */
    private boolean starting() {
        return child().map(c -> {
            try {
                return new String(Files.readAllBytes(Paths.get("/proc/" + c.pid() + "/cmdline")),
                        StandardCharsets.UTF_8).contains("stty cols ");
            } catch (IOException e) {
                return false;
            }
        }).orElse(true);
    }

    private Optional<Path> tty() {
        return child().map(c -> {
            try {
                Path link = Files.readSymbolicLink(Paths.get("/proc/" + c.pid() + "/fd/0"));
                return link.toString().startsWith("/dev/pts/") ? link : null;
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** The working directory of the pane's process, as it is now. */
    String cwd() {
        Optional<ProcessHandle> c = child();
        if (c.isPresent()) {
            try {
                startDir = Files.readSymbolicLink(Paths.get("/proc/" + c.get().pid() + "/cwd")).toString();
            } catch (IOException ignored) {
                // gone or not ours: keep the last one seen
            }
        }
        return startDir;
    }

    /** Whether anyone has typed into the pane yet. */
    boolean prompted() {
        return lastInputMs > 0;
    }

    String title() {
        return title;
    }

    /** The title without the spinner or status marks that agents put in front. */
    String titleStripped() {
        String t = title.strip();
        int i = 0;
        while (i < t.length() && !Character.isLetterOrDigit(t.codePointAt(i))) {
            i += Character.charCount(t.codePointAt(i));
        }
        return t.substring(i).strip();
    }

    String label() {
        String t = titleStripped();
        return t.isEmpty() ? name : t;
    }

    /** What the process is doing now: working, blocked, done or idle. */
    String observedStatus(long now) {
        if (finished) {
            return "done";
        }
        if (now - lastOutputMs < 1500) {
            return "working";
        }
        List<String> lines = TermText.lines(tail(4096));
        String last = TermText.tail(lines, 1).strip();
        if (!last.isEmpty() && QUESTION.matcher(last).find()) {
            return "blocked";
        }
        return "idle";
    }

    private byte[] tail(int n) {
        synchronized (lock) {
            return kept.length <= n ? kept : java.util.Arrays.copyOfRange(kept, kept.length - n, kept.length);
        }
    }

    /**
     * Ends the pane: script is killed, which closes the pseudo-terminal, and the kernel hangs up the
     * processes in it (an interactive shell ignores SIGTERM but not SIGHUP).
     */
    void kill() {
        process.destroyForcibly();
    }
}
