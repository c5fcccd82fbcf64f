package app.ui2;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import app.core.DirEntry;
import app.core.DirListing;
import app.util.ObjectUtils;
import kotlin.Unit;
import g2.Composer;

import java.util.List;

/**
 * Composable item content for a lazy list of directory entries. invoke receives the item scope, the
 * item index, the composer and the changed flags.
 */
public final class FileEntryContent implements Function4 {
    public final List<DirEntry> $entries;
    public final g2.a1_2 $onDelete;
    public final g2.a1_2 $onOpen;
    public final g2.a1_2 $onRename;
    public final DirListing $scope;
    public final String $rootKey;

    public FileEntryContent(List entries, DirListing scope, g2.a1_2 onOpen, String rootKey, g2.a1_2 onRename, g2.a1_2 onDelete) {
        this.$entries = entries;
        this.$scope = scope;
        this.$onOpen = onOpen;
        this.$rootKey = rootKey;
        this.$onRename = onRename;
        this.$onDelete = onDelete;
    }

    @Override // Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k1.d_2 itemScope = (k1.d_2) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        String dirPath = this.$scope.path;
        // Change flags use two bits per parameter: 4 or 2 for the scope, 32 or 16 for the index.
        // When nothing requires recomposition, the group is skipped through V().
        if ((changed & 6) == 0) {
            changed |= composer.f(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        if (!composer.S(changed & 1, (changed & 147) != 146)) {
            composer.V();
        } else {
            int i = 1;
            Function0 onClick = null;
            final DirEntry dirEntry = this.$entries.get(index);
            composer.b0(526228158);
            // An empty dirPath means the root, so no separator is added. For example, "" and "a"
            // give "a", while "docs" and "a" give "docs/a".
            String path = dirPath.length() == 0 ? dirEntry.name : ObjectUtils.concat3(dirPath, "/", dirEntry.name);
            String name = dirEntry.name;
            String deniedReason = dirEntry.deniedReason;
            boolean isDirectory = dirEntry.isDirectory;
            String label = name.concat(isDirectory ? "/" : "");
            // A denied reason takes priority. Otherwise directories get no subtitle and files show
            // their formatted size.
            String subtitle = deniedReason == null ? isDirectory ? null : FilesScreen.formatSize(dirEntry.size) : deniedReason;
            // The test tag is built from the name only, so entries with equal names share a tag.
            String tag = "files.entry.".concat(dirEntry.name);
            s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, tag);
            o2.c_2 content = o2.h_2.d(-476608468, new d2.y1_2(i, dirEntry), composer);
            String linkTarget = dirEntry.linkTarget;
            o2.c_2 linkContent;
            if (linkTarget == null) {
                // The two branches open different groups, so composition keeps the link and
                // no-link layouts apart.
                composer.b0(526704719);
                composer.p(false);
                linkContent = null;
            } else {
                composer.b0(526704720);
                linkContent = o2.h_2.d(-81220682, new d2.i3_2(i, linkTarget), composer);
                composer.p(false);
            }
            // Entries that cannot be accessed get no click action.
            if (deniedReason != null) {
                composer.b0(526847071);
            } else {
                composer.b0(526873267);
                boolean entryChanged = composer.h(dirEntry);
                g2.a1_2 onOpen = this.$onOpen;
                boolean anyChanged = entryChanged | composer.f(onOpen) | composer.f(path) | composer.f(this.$rootKey);
                g2.a1_2 onRename = this.$onRename;
                boolean invalid = anyChanged | composer.f(onRename);
                Object remembered = composer.P();
                // The click handler is rebuilt only when a keyed input changes or nothing has been
                // remembered yet.
                if (invalid || remembered == g2.n_2.a) {
                    remembered = new AuthStateUpdate(dirEntry, path, this.$rootKey, onOpen, this.$onDelete, onRename);
                    composer.l0(remembered);
                }
                onClick = (Function0) remembered;
            }
            // Closes the group opened by either branch above.
            composer.p(false);
            AgentDialogsKt.ShowTitledDialogBody(label, subtitle, modifier, content, linkContent, onClick, composer, 3072, 0);
            AgentDialogsKt.BlankPanel(0, composer);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
