// Stand-in for the herdr host, written from the app's client code: plain text of a pane's output.
package stub.host;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns raw terminal output into lines of plain text: escape sequences are dropped, a carriage
 * return goes back to the line start, a backspace steps back, "erase line" and "clear screen"
 * are followed. Good enough for the line-oriented output of shells and agents.
 */
final class TermText {
    private TermText() {}

    static List<String> lines(byte[] output) {
        String s = new String(output, StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int col = 0;
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == 0x1b && i < s.length()) {
                char kind = s.charAt(i++);
                if (kind == '[') {
                    int start = i;
                    while (i < s.length() && (s.charAt(i) < 0x40 || s.charAt(i) > 0x7e)) i++;
                    if (i >= s.length()) break;
                    char fin = s.charAt(i++);
                    String params = s.substring(start, i - 1);
                    if (fin == 'K') {
                        if (params.isEmpty() || params.equals("0")) line.setLength(Math.min(col, line.length()));
                        else if (params.equals("2")) { line.setLength(0); }
                    } else if (fin == 'J' && (params.equals("2") || params.equals("3"))) {
                        lines.clear();
                        line.setLength(0);
                        col = 0;
                    } else if (fin == 'G' || fin == 'H' && params.isEmpty()) {
                        col = 0;
                    }
                } else if (kind == ']') {
                    // OSC: up to BEL or ESC \
                    while (i < s.length() && s.charAt(i) != 0x07 && s.charAt(i) != 0x1b) i++;
                    if (i < s.length() && s.charAt(i) == 0x1b) i++;
                    i++;
                } else if (kind == '(' || kind == ')') {
                    i++;
                }
            } else if (c == '\n') {
                lines.add(line.toString());
                line.setLength(0);
                col = 0;
            } else if (c == '\r') {
                col = 0;
            } else if (c == '\b') {
                col = Math.max(0, col - 1);
            } else if (c == '\t') {
                int next = (col / 8 + 1) * 8;
                while (col < next) put(line, col++, ' ');
            } else if (c >= 0x20 && c != 0x7f) {
                put(line, col++, c);
            }
        }
        lines.add(line.toString());
        return lines;
    }

    private static void put(StringBuilder line, int col, char c) {
        while (line.length() < col) line.append(' ');
        if (col < line.length()) line.setCharAt(col, c);
        else line.append(c);
    }

    /** The last {@code count} lines, trailing blank lines dropped first, joined with newlines. */
    static String tail(List<String> lines, int count) {
        int end = lines.size();
        while (end > 0 && lines.get(end - 1).isBlank()) end--;
        int start = Math.max(0, end - Math.max(0, count));
        StringBuilder out = new StringBuilder();
        for (int k = start; k < end; k++) {
            if (k > start) out.append('\n');
            out.append(stripRight(lines.get(k)));
        }
        return out.toString();
    }

    static String stripRight(String s) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ' ') end--;
        return s.substring(0, end);
    }
}
