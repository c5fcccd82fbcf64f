/*
 * Builds one agent's command list once, in the constructor. The agent name is normalized, the
 * matching JSON resource is read whole as UTF-8, and every element of its commands array with a
 * non-empty name becomes a BUILTIN SlashCommand. The result is kept both as entries and as the
 * initial value of the Compose state commands, which later code can replace. Exceptions while
 * reading propagate through rethrow instead of being swallowed.
 */
package app.ui2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import app.core.CommandKind;
import app.core.Json;
import app.json.JsonFields;
import app.core.ResponseParser;
import app.core.SlashCommand;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.JsonObject;

/**
 * One agent's slash commands, read from the bundled {@code /slash-<agent>.json}
 * resource. An unknown agent or a missing or unparsable resource yields no commands.
 */
public final class SlashCommandRegistry {
    public static final LinkedHashSet sharedSet = new LinkedHashSet<>();

    public boolean loaded;

    public boolean failed;

    /** Set while the host's commands are being read (CommandLoadJob), so that one read runs at a time. */
    public boolean loading;

    /**
     * Holds the normalized agent name, or null when normalization rejects the agent.
     */
    public final String scriptName;

    public final Object entries;

    public final androidx.compose.runtime.MutableState commands;

    public SlashCommandRegistry(String agent) {
        try {
            // normalizeAgent may return null. In that case no resource is read and entries keep
            // the fallback EmptyList.INSTANCE.
            this.scriptName = ResponseParser.normalizeAgent(agent);
            String normalized = ResponseParser.normalizeAgent(agent);
            Object list = EmptyList.INSTANCE;
            if (normalized != null) {
                // The path is built from the normalized name, so an agent normalized to x reads
                // /slash-x.json from the classpath root.
                InputStream resourceAsStream = ResponseParser.class.getResourceAsStream("/slash-" + normalized + ".json");
                if (resourceAsStream != null) {
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(resourceAsStream, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    String stringWriter2;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] cArr = new char[8192];
                        int read = bufferedReader.read(cArr);
                        // Characters are copied in 8192-char chunks until read returns a negative
                        // count, so a resource of any length is read whole.
                        while (true) {
                            if (read < 0) {
                                break;
                            }
                            stringWriter.write(cArr, 0, read);
                            read = bufferedReader.read(cArr);
                        }
                        stringWriter2 = stringWriter.toString();
                        Intrinsics.checkNotNullExpressionValue(stringWriter2, "toString(...)");
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // On failure the reader is closed with the original exception
                            // attached, and that exception then reaches the outer catch.
                            CloseableKt.closeFinally(bufferedReader, e);
                        }
                    }
                    // The success path closes the reader here, since the catch block only handles
                    // the failure case.
                    bufferedReader.close();
                    JsonObject parseObject = Json.parseObject(stringWriter2);
                    if (parseObject != null) {
                        Iterable array = JsonFields.getObjectArray(parseObject, "commands");
                        ArrayList arrayList = new ArrayList<>();
                        // Once the JSON parses, the result becomes a fresh ArrayList, even if no
                        // element qualifies.
                        list = arrayList;
                        for (JsonObject jsonResponse : (Iterable<JsonObject>) array) {
                            String string = JsonFields.getString(jsonResponse, "name");
                            SlashCommand slashCommand = null;
                            if (string != null) {
                                // An empty name is treated like a missing one and the element is
                                // skipped. A missing description or argumentHint becomes an empty
                                // string, so {"name":"help"} yields SlashCommand("help", "", "",
                                // BUILTIN).
                                if (string.length() <= 0) {
                                    string = null;
                                }
                                if (string != null) {
                                    String description = JsonFields.getString(jsonResponse, "description");
                                    String argumentHint = JsonFields.getString(jsonResponse, "argumentHint");
                                    slashCommand = new SlashCommand(string, description == null ? "" : description, argumentHint != null ? argumentHint : "", CommandKind.BUILTIN);
                                }
                            }
                            if (slashCommand != null) {
                                arrayList.add(slashCommand);
                            }
                        }
                    }
                }
            }
            this.entries = list;
            // structuralEqualityPolicy means that setting a list equal to the current one does not
            // notify readers.
            this.commands = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.entries, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (I/O errors) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method never returns normally. Callers write throw rethrow(...) only so the
        // compiler sees that the branch ends.
        throw (T) thrown;
    }
}
