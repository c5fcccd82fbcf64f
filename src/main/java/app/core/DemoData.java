/*
 * Static content for an offline demo host: colored terminal text, a sample transcript, four pane
 * snapshots and a small in-memory filesystem. Every multi-line block is built with joinLines, so
 * its lines end in CRLF. stripAnsi undoes the SGR color codes and carriage returns when plain text
 * is needed. fileEntry measures sizes by calling fileContent, so listed sizes always match the
 * bytes served. The PDF is built lazily on first request and then cached.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The content of the offline **demo mode** host: a pretend project the user can work in without a
 * host to connect to.
 */
public final class DemoData {

    // ===== Conversation =====

    public static final String demoBanner = joinLines(CollectionsKt.listOf(new String[]{
        "\u001B[1mPanedeck demo\u001B[0m \u001B[90m— a pretend host inside the app; nothing leaves your phone.\u001B[0m",
        "Try: \u001B[1mhelp\u001B[0m, \u001B[1mls\u001B[0m, \u001B[1mgit status\u001B[0m, \u001B[1mherdr agent list\u001B[0m",
        ""}), true);

    /**
     * Five fixed entries in order. User and assistant entries fill the third argument with text
     * and leave the next three null. Tool entries do the opposite: a tool name, an argument and an
     * output. The last argument is 120 for text entries and 68 for tool entries.
     */
    public static final List<TranscriptEntry> conversation = CollectionsKt.listOf(new TranscriptEntry[]{
        new TranscriptEntry("u1", TranscriptRole.USER, "Refactor the auth middleware to use the new session store", null, null, null, 120),
        new TranscriptEntry("a1", TranscriptRole.ASSISTANT,
            "I'll read the middleware and the session store first.", null, null, null, 120),
        new TranscriptEntry("t1", TranscriptRole.TOOL, null, "Read",
            "src/middleware/auth.ts",
            "export async function auth(req, res, next) {\n"
                + "  const user = legacyLookup(req.headers.authorization)\n  …", 68),
        new TranscriptEntry("t2", TranscriptRole.TOOL, null, "Bash",
            "npm test -- auth", "14 passed (1.8s)", 68),
        new TranscriptEntry("a2", TranscriptRole.ASSISTANT,
            "The tests pass. Updating the remaining call sites (3 of 5).", null, null, null, 120)});

    // ===== Scripted shell / agent reply text =====

    public static final String approvalOutput = joinLines(CollectionsKt.listOf(new String[]{
        "",
        "\u001B[32m✓\u001B[0m Approved",
        "\u001B[36m•\u001B[0m Running npm run migrate",
        "  \u001B[90mapplying 0042_orders_customer_idx … \u001B[0m"}), true);

    /**
     * Like the other joined blocks it ends with a trailing CRLF, so text appended after it starts
     * on a fresh line.
     */
    public static final String migrationOutput = joinLines(CollectionsKt.listOf(new String[]{
        "  \u001B[32m✓\u001B[0m migration applied \u001B[90m(0.4s)\u001B[0m",
        "",
        "\u001B[32mDone.\u001B[0m The index is in place; queries by customer use it."}), true);

    /**
     * A public, mutable ArrayList filled once by the static block below. Any caller that changes
     * it changes it for every later reader.
     */
    public static final ArrayList<String> earlierLines = new ArrayList<>();

    static {
        for (int i = 1; i <= 60; i++) {
            earlierLines.add("\u001B[90mearlier output line " + i + "\u001B[0m");
        }
    }

    // ===== Panes =====

    public static List<PaneState> demoPanes() {
        // Builds a new list and new PaneState objects on every call, so callers may hold them
        // without sharing. p1 and p2 share w1 and t1. p2 has empty fifth and eighth arguments
        // where the others give a name and a state such as working, blocked or idle. p3's text
        // ends in a y/n prompt.
        return CollectionsKt.listOf(new PaneState[]{
            new PaneState("p1", "w1", "web-app", "t1", "claude",
                "Refactor auth middleware", "/home/demo/web-app",
                "working", 7, joinLines(CollectionsKt.listOf(new String[]{
                "\u001B[1m> Refactor the auth middleware to use the new session store\u001B[0m",
                "",
                "\u001B[36m●\u001B[0m Reading src/middleware/auth.ts",
                "\u001B[36m●\u001B[0m Reading src/session/store.ts",
                "\u001B[36m●\u001B[0m Editing src/middleware/auth.ts",
                "  \u001B[32m+ const session = await store.get(req.cookies.sid)\u001B[0m",
                "  \u001B[32m+ if (!session) return res.status(401).end()\u001B[0m",
                "  \u001B[90m- const user = legacyLookup(req.headers.authorization)\u001B[0m",
                "\u001B[36m●\u001B[0m Running npm test -- auth",
                "  \u001B[32m✓\u001B[0m 14 passed  \u001B[90m(1.8s)\u001B[0m",
                "",
                "\u001B[33m…\u001B[0m Updating the remaining call sites (3 of 5)"}), true)),
            new PaneState("p2", "w1", "web-app", "t1",
                "", "demo@panedeck:~/web-app", "/home/demo/web-app",
                "", 1, joinLines(CollectionsKt.listOf(new String[]{
                "\u001B[90m$ git log --oneline -3\u001B[0m",
                "\u001B[33m9f2c1ab\u001B[0m feat: session store",
                "\u001B[33m41d07e3\u001B[0m chore: bump dependencies",
                "\u001B[33mc88a2f0\u001B[0m fix: cookie expiry",
                ""}), true)),
            new PaneState("p3", "w2", "api", "t2",
                "codex", "Apply database migration", "/home/demo/api",
                "blocked", 9, joinLines(CollectionsKt.listOf(new String[]{
                "\u001B[1m> Add an index for orders by customer and migrate\u001B[0m",
                "",
                "\u001B[36m•\u001B[0m Created migrations/0042_orders_customer_idx.sql",
                "  \u001B[32mCREATE INDEX orders_customer_idx ON orders (customer_id, created_at);\u001B[0m",
                "",
                "\u001B[33m?\u001B[0m \u001B[1mAllow running this command?\u001B[0m",
                "    npm run migrate",
                "",
                "  \u001B[1my\u001B[0m yes   \u001B[1mn\u001B[0m no"}), true)),
            new PaneState("p4", "w3", "docs", "t3",
                "kiro", "kiro", "/home/demo/docs",
                "idle", 3, joinLines(CollectionsKt.listOf(new String[]{
                "\u001B[36m✓\u001B[0m Updated docs/getting-started.md",
                "\u001B[36m✓\u001B[0m Checked 23 links, all reachable",
                "",
                "\u001B[90mWaiting for your next instruction.\u001B[0m",
                "> "}), true))
        });
    }

    // ===== Filesystem =====

    /**
     * Builds a file entry for the demo filesystem: the size is the length of the file's content,
     * and the modified time is a fixed value.
     */
    public static DirEntry fileEntry(final String dir, final String name, final String linkTarget) {
        // Paths are joined without a leading slash. An empty dir yields just the name; for
        // example, dir "src/session" with name "store.ts" reads "src/session/store.ts". The
        // content is fetched only to measure it, so a first call on the PDF builds it.
        final byte[] bytes = fileContent(dir.length() == 0 ? name : dir + "/" + name);
        // Every entry gets the same fixed time, so listings stay stable between calls. The link
        // target is passed through unchanged.
        return new DirEntry(name, false, bytes.length, 1764288000.0, linkTarget, null, false);
    }

    /** The file contents used by the demo rig; unknown paths are empty. */
    public static byte[] fileContent(final String path) {
        // Checked before the switch because this path serves binary bytes from the lazy PDF
        // instead of encoded text.
        if ("release-report.pdf".equals(path)) {
            return (byte[]) releaseReportPdf.getValue();
        }
        final String text;
        // Matching is exact: a leading slash, "./" or different case falls to the default and
        // yields an empty array. A null path throws NullPointerException here, as switching on a
        // null String always does.
        switch (path) {
            case "package.json":
                text = "{\n  \"name\": \"web-app\",\n  \"private\": true,\n"
                    + "  \"scripts\": { \"test\": \"node --test\", \"migrate\": \"node scripts/migrate.js\" }\n}";
                break;
            case "src/middleware/auth.ts":
                text = "import { store } from '../session/store'\n\n"
                    + "export async function auth(req, res, next) {\n"
                    + "  const session = await store.get(req.cookies.sid)\n"
                    + "  if (!session) return res.status(401).end()\n"
                    + "  req.user = session.user\n  next()\n}";
                break;
            case "src/session/store.ts":
                text = "const sessions = new Map()\n\nexport const store = {\n"
                    + "  async get(id) { return sessions.get(id) },\n"
                    + "  async set(id, session) { sessions.set(id, session) },\n}";
                break;
            case "README.md":
                text = "# web-app\n\nA demo project. In Panedeck's demo mode this file, the terminals "
                    + "and the agents are all\npretend: they live inside the app so you can try it "
                    + "without a host.\n\nTo connect your own Mac or server, install the gateway:\n"
                    + "https://panedeck.example/";
                break;
            default:
                text = "";
                break;
        }
        // Encoded as UTF-8, so sizes reported by fileEntry count bytes, not characters.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The demo's one-page "release report" PDF, built on first use. */
    public static final Lazy releaseReportPdf = LazyKt.lazy(() -> {
        // Object 1 is the catalog and points to page tree 2, whose single kid is page 3. Page 3
        // draws from content stream 5 with font 4. Font 4 is a composite font whose descendant,
        // object 6, gives a run of glyph widths of 50 starting at CID 0.
        String objects = "";
        objects += "1 0 obj\n"
            + "<< /Type /Catalog /Pages 2 0 R >>\n"
            + "endobj\n"
            + "2 0 obj\n"
            + "<< /Type /Pages /Kids [3 0 R] /Count 1 >>\n"
            + "endobj\n"
            + "3 0 obj\n"
            + "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 101 60] /Resources "
            + "<< /Font << /F1 4 0 R >> >> /Contents 5 0 R >>\n"
            + "endobj\n"
            + "4 0 obj\n"
            + "<< /Type /Font /Subtype /Type0 /BaseFont /Helvetica /Encoding /Identity-H "
            + "/DescendantFonts [6 0 R] >>\n"
            + "endobj\n"
            + "5 0 obj\n"
            + "<< /Length 67 >>\n"
            + "stream\n"
            + "BT /F1 9 Tf 5 40 Td <000f00140015001c001a00220022001c00280024003600270032003e002e003900290025> Tj ET\n"
            + "endstream\n"
            + "endobj\n"
            + "6 0 obj\n"
            + "<< /Type /Font /Subtype /CIDFontType2 /BaseFont /Helvetica /CIDToGIDMap /Identity "
            + "/W [0 [50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50 50]] >>\n"
            + "endobj\n";
        // US-ASCII is enough because every character in the text is ASCII. The Lazy caches this
        // array, so every caller of getValue receives the same array.
        return objects.getBytes(StandardCharsets.US_ASCII);
    });

    // ===== Shell replies =====

    /** True when the trimmed text starts with "y", ignoring case. */
    public static boolean isAffirmative(String text) {
        // Trimming first lets surrounding whitespace through: "  Yes " becomes "yes" and counts,
        // while "ok" and an empty string do not. Locale.ROOT keeps lowercasing independent of the
        // device locale.
        String t = StringsKt.trim(text).toString().toLowerCase(Locale.ROOT);
        return StringsKt.startsWith(t, "y", false);
    }

    /** Joins the lines with CRLF, adding a trailing CRLF when asked. */
    public static String joinLines(final List<String> lines, final boolean trailing) {
        // The limit of -1 means no truncation, so the "..." marker never appears. For example,
        // ["a", "b"] with trailing true gives "a\r\nb\r\n". An empty list gives "" or just "\r\n".
        return CollectionsKt.joinToString(lines, "\r\n", "", "", -1, "...", null) + (trailing ? "\r\n" : "");
    }

    /** Strips SGR color codes and carriage returns, leaving plain text. */
    public static String stripAnsi(final String text) {
        String stripped = StringsKt.replace(
            Pattern.compile("\u001B\\[[0-9;]*m").matcher(text).replaceAll(""),
            "\r",
            "", false
        );
        return stripped;
    }

    /**
     * Appends s, encoded with the charset in Charsets.UTF_8. This write overload of
     * ByteArrayOutputStream throws no IOException.
     */
    public static void writeUtf8(final ByteArrayOutputStream out, final String s) {
        final byte[] b = s.getBytes(Charsets.UTF_8);
        // Writes the whole array in one call; an empty string writes nothing.
        out.write(b, 0, b.length);
    }
}
