// Stand-in for the herdr host, written from the app's client code: an agent pane's conversation.
package stub.host;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What was said in an agent pane, for {@code /api/tui/transcript}: each line typed into the pane
 * (ended by Return) is a user entry, and what the agent wrote after it, up to the next one, is its
 * assistant entry; what it wrote before anything was typed is the first assistant entry. The
 * terminal's echo of what was typed is left out of the output (until the output differs from it).
 * Entries are {@code {id, role, text}}, oldest first.
 */
final class Conversation {
    /** Entries per page when paging backwards (--transcript-page). */
    static int page = 20;

    /** One turn: the line typed (null for the agent's opening words) and the output after it. */
    private static final class Turn {
        final int number;
        final String said;
        final ByteArrayOutputStream reply = new ByteArrayOutputStream();

        Turn(int number, String said) {
            this.number = number;
            this.said = said;
        }
    }

    private final List<Turn> turns = new ArrayList<>();
    private final StringBuilder typing = new StringBuilder();
    private boolean escape;
    /** What the terminal is expected to echo of the typing, as bytes ('\n' for a Return). */
    private final ByteArrayOutputStream echo = new ByteArrayOutputStream();
    private int echoed;

    Conversation() {
        turns.add(new Turn(0, null));
    }

    /** Input to the pane: printable text is typed, Backspace takes back, Return ends the line. */
    synchronized void typed(byte[] bytes) {
        for (int cp : new String(bytes, StandardCharsets.UTF_8).codePoints().toArray()) {
            if (escape) {
                // an escape sequence (a key, bracketed-paste marks) ends at its final letter or ~
                escape = !(cp >= 0x40 && cp <= 0x7e && cp != '[');
            } else if (cp == 0x1b) {
                escape = true;
            } else if (cp == '\r' || cp == '\n') {
                String line = typing.toString().strip();
                typing.setLength(0);
                echo.write('\n');
                if (!line.isEmpty()) {
                    turns.add(new Turn(turns.size(), line));
                }
            } else if (cp == 0x7f || cp == '\b') {
                if (typing.length() > 0) {
                    typing.setLength(typing.offsetByCodePoints(typing.length(), -1));
                }
                // how a terminal echoes an erase varies: no more echo is looked for
                echo.reset();
                echoed = 0;
            } else if (cp >= 0x20) {
                typing.appendCodePoint(cp);
                echo.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Output of the pane, less the echo of the typing: it belongs to the last turn. */
    synchronized void output(byte[] chunk) {
        ByteArrayOutputStream reply = turns.get(turns.size() - 1).reply;
        byte[] expected = echo.toByteArray();
        for (byte b : chunk) {
            if (echoed < expected.length) {
                byte e = expected[echoed];
                if (b == e) {
                    echoed++;
                    continue;
                }
                if (e == '\n' && b == '\r') {
                    continue;
                }
                if ((b & 0xff) >= 0x20 && b != 0x7f) {
                    // not an echo after all: stop looking for one
                    echo.reset();
                    echoed = 0;
                    expected = new byte[0];
                }
            }
            reply.write(b);
        }
        if (echoed > 0 && echoed == expected.length) {
            echo.reset();
            echoed = 0;
        }
    }

    /** The entries now: each turn's line, then its reply when the agent wrote anything. */
    private List<Map<String, Object>> entries() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Turn t : turns) {
            if (t.said != null) {
                out.add(Json.map("id", "u" + t.number, "role", "user", "text", t.said));
            }
            List<String> lines = TermText.lines(t.reply.toByteArray());
            String text = TermText.tail(lines, lines.size()).strip();
            if (!text.isEmpty()) {
                out.add(Json.map("id", "a" + t.number, "role", "assistant", "text", text));
            }
        }
        return out;
    }

    /**
     * A page: with no {@code before}, the entries from {@code offset} on (from offset 0, the last
     * page of them); with {@code before} (an entry's id), the page of entries just before that one.
     * {@code offset} in the answer is where the next read of new entries starts: the last entry,
     * which may still grow. {@code older} says whether entries come before the page.
     */
    synchronized Map<String, Object> page(int offset, String before) throws HttpError {
        List<Map<String, Object>> all = entries();
        int n = all.size();
        int from;
        int to;
        if (before == null) {
            from = offset > 0 ? Math.min(offset, n) : Math.max(0, n - page);
            to = n;
        } else {
            to = -1;
            for (int i = 0; i < n; i++) {
                if (before.equals(all.get(i).get("id"))) {
                    to = i;
                }
            }
            if (to < 0) {
                throw new HttpError(404, "No entry " + before);
            }
            from = Math.max(0, to - page);
        }
        return Json.map("entries", new ArrayList<>(all.subList(from, to)), "offset", Math.max(0, n - 1),
                "older", from > 0);
    }
}
