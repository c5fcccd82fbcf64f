package app.core;

import collections.MapUtils;
import pairs.ErrorPair;

public abstract class LanguageTable {
    public static final Object LANGUAGES = MapUtils.toMap(new ErrorPair("swift", "swift"), new ErrorPair("", "python"), new ErrorPair("", "python"), new ErrorPair("", "javascript"), new ErrorPair("", "javascript"), new ErrorPair("", "javascript"), new ErrorPair("", "javascript"), new ErrorPair("", "typescript"), new ErrorPair("", "typescript"), new ErrorPair("", "typescript"), new ErrorPair("json", "json"), new ErrorPair("jsonl", "json"), new ErrorPair("yaml", "yaml"), new ErrorPair("", "yaml"), new ErrorPair("toml", "ini"), new ErrorPair("ini", "ini"), new ErrorPair("cfg", "ini"), new ErrorPair("conf", "ini"), new ErrorPair("", "bash"), new ErrorPair("bash", "bash"), new ErrorPair("", "bash"), new ErrorPair("fish", "bash"), new ErrorPair("", ""), new ErrorPair("", "rust"), new ErrorPair("", "ruby"), new ErrorPair("java", "java"), new ErrorPair("", "kotlin"), new ErrorPair("", "kotlin"), new ErrorPair("", ""), new ErrorPair("", ""), new ErrorPair("cc", ""), new ErrorPair("", ""), new ErrorPair("", ""), new ErrorPair("", ""), new ErrorPair("hh", ""), new ErrorPair("", "objectivec"), new ErrorPair("mm", "objectivec"), new ErrorPair("", "csharp"), new ErrorPair("", ""), new ErrorPair("", ""), new ErrorPair("", "perl"), new ErrorPair("", ""), new ErrorPair("sql", "sql"), new ErrorPair("css", "css"), new ErrorPair("", ""), new ErrorPair("less", "less"), new ErrorPair("html", "xml"), new ErrorPair("", "xml"), new ErrorPair("xml", "xml"), new ErrorPair("plist", "xml"), new ErrorPair("svg", "xml"), new ErrorPair("", "xml"), new ErrorPair("graphql", "graphql"), new ErrorPair("", "graphql"), new ErrorPair("diff", "diff"), new ErrorPair("patch", "diff"), new ErrorPair("", "makefile"), new ErrorPair("", ""));

    public final boolean isPlainKind() {
        return equals(TerminalSession1.PLAIN_KIND) || equals(TerminalSession2.PLAIN_KIND);
    }
}
