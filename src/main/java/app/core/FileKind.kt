package app.core

/*
 * The kinds of file that the viewer tells apart by name (SocketListenerBase.fromFileName's kinds;
 * that merged class can't be built). LanguageTable is the kinds' base class; CodeBlock is the
 * kind of a source file in a known language.
 */

/** A Markdown file, shown rendered. */
object MarkdownFile : LanguageTable()

/** An image, shown as an image. */
object ImageFile : LanguageTable()

/** A PDF or office document, opened in another app. */
object DocumentFile : LanguageTable()

/** A web page. */
object HtmlFile : LanguageTable()

/** Sound or video, played in another app. */
object MediaFile : LanguageTable()

/** Any other file. */
object OtherFile : LanguageTable()

/** Tells a file's kind from its name. */
object FileKind {
    /** The extension to highlight-language table. */
    @JvmField
    val LANGUAGES: Any = LanguageTable.LANGUAGES

    /** The kind of the file named [filename] (a path's last part counts), by its extension or whole name. */
    @JvmStatic
    fun fromFileName(filename: String): LanguageTable {
        val name = filename.substringAfterLast('/').lowercase(java.util.Locale.ROOT)
        // A name without a dot gets "" here and falls to the last branch.
        when (name.substringAfterLast('.', "")) {
            "md", "mdx", "mkd", "mdown", "markdown" -> return MarkdownFile
            "png", "jpg", "jpeg", "gif", "svg", "webp", "bmp", "ico" -> return ImageFile
            "pdf", "doc", "docx", "rtf", "pages", "xls", "xlsx", "numbers", "ppt", "pptx", "key" -> return DocumentFile
            "htm", "html", "xhtml" -> return HtmlFile
            "mp3", "wav", "m4a", "aac", "flac", "aiff", "mp4", "m4v", "mov" -> return MediaFile
        }
        // Any other extension is looked up in the language table, e.g. "x.tar.gz" looks up "gz".
        if ('.' in name) {
            val language = (LANGUAGES as Map<*, *>)[name.substringAfterLast('.')] as String?
            if (language != null) {
                return CodeBlock(language)
            }
        }
        // Whole names must match exactly, so "Dockerfile.dev" is OtherFile unless "dev" is in the table.
        return when (name) {
            "dockerfile", "containerfile" -> CodeBlock("dockerfile")
            "rakefile", "gemfile", "podfile" -> CodeBlock("ruby")
            "makefile", "gnumakefile" -> CodeBlock("makefile")
            else -> OtherFile
        }
    }
}
