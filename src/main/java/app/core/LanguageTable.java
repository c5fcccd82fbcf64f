/*
 * Holds a fixed map from file extensions to language names, together with a check that tells
 * whether an instance is one of two plain kinds.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LanguageTable {
    /**
     * Several extensions share one name; for example json and jsonl both map to json, and html,
     * xml, plist and svg map to xml. Because the map is built with mapOf, the later pair's value
     * wins when a key repeats. The field is typed Object, so callers must cast it to a Map before
     * a lookup.
     */
    public static final Object LANGUAGES = MapsKt.mapOf(new Pair("swift", "swift"), new Pair("", "python"), new Pair("", "python"), new Pair("", "javascript"), new Pair("", "javascript"), new Pair("", "javascript"), new Pair("", "javascript"), new Pair("", "typescript"), new Pair("", "typescript"), new Pair("", "typescript"), new Pair("json", "json"), new Pair("jsonl", "json"), new Pair("yaml", "yaml"), new Pair("", "yaml"), new Pair("toml", "ini"), new Pair("ini", "ini"), new Pair("cfg", "ini"), new Pair("conf", "ini"), new Pair("", "bash"), new Pair("bash", "bash"), new Pair("", "bash"), new Pair("fish", "bash"), new Pair("", ""), new Pair("", "rust"), new Pair("", "ruby"), new Pair("java", "java"), new Pair("", "kotlin"), new Pair("", "kotlin"), new Pair("", ""), new Pair("", ""), new Pair("cc", ""), new Pair("", ""), new Pair("", ""), new Pair("", ""), new Pair("hh", ""), new Pair("", "objectivec"), new Pair("mm", "objectivec"), new Pair("", "csharp"), new Pair("", ""), new Pair("", ""), new Pair("", "perl"), new Pair("", ""), new Pair("sql", "sql"), new Pair("css", "css"), new Pair("", ""), new Pair("less", "less"), new Pair("html", "xml"), new Pair("", "xml"), new Pair("xml", "xml"), new Pair("plist", "xml"), new Pair("svg", "xml"), new Pair("", "xml"), new Pair("graphql", "graphql"), new Pair("", "graphql"), new Pair("diff", "diff"), new Pair("patch", "diff"), new Pair("", "makefile"), new Pair("", ""));

    public final boolean isPlainKind() {
        // True when this instance equals the DocumentFile or the MediaFile singleton; any other
        // kind returns false.
        return equals(DocumentFile.INSTANCE) || equals(MediaFile.INSTANCE);
    }
}
