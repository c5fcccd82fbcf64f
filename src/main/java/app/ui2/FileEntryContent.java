/*
 * Builds one row of a directory listing inside a lazy list. invoke looks up the entry at the given
 * index and derives its path, label, subtitle and test tag. It then hands these, together with
 * remembered icon lambdas and an optional click callback, to ShowTitledDialogBody, followed by
 * BlankPanel. The constructor captures the fields once, and every recomposition reads them. The
 * MutableState holders and $rootKey are only compared for changes and passed on to the click
 * callback. Every composer group opened here is closed in the same branch, so each path through
 * invoke keeps the pairs balanced.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import app.core.DirEntry;
import app.core.DirListing;
import app.util.ObjectUtils;
import kotlin.Unit;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import java.util.List;

/**
 * Composable item content for a lazy list of directory entries. invoke receives the item scope, the
 * item index, the composer and the changed flags.
 */
public final class FileEntryContent implements Function4 {
    public final List<DirEntry> $entries;
    public final MutableState $onDelete;
    public final MutableState $onOpen;
    public final MutableState $onRename;
    public final DirListing $scope;
    public final String $rootKey;

    public FileEntryContent(List entries, DirListing scope, MutableState onOpen, String rootKey, MutableState onRename, MutableState onDelete) {
        this.$entries = entries;
        this.$scope = scope;
        this.$onOpen = onOpen;
        this.$rootKey = rootKey;
        this.$onRename = onRename;
        this.$onDelete = onDelete;
    }

    @Override // Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        String dirPath = this.$scope.path;
        // Change flags use two bits per parameter: 4 or 2 for the scope, 32 or 16 for the index.
        // When nothing requires recomposition, the group is skipped through skipToGroupEnd().
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The mask test is false only when the flags hold bits 2, 16 and 128 with bit 1 clear; 146
        // gives false, while 18 (both parameters reported unchanged but bit 128 unset) still gives
        // true.
        if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            int i = 1;
            Function0 onClick = null;
            // index must lie within $entries; an out-of-range index throws from List.get before
            // any inner group is opened.
            final DirEntry dirEntry = this.$entries.get(index);
            composer.startReplaceGroup(526228158);
            // With an empty base path the name stands alone, so "" and "a.txt" give "a.txt";
            // otherwise the base path, "/" and the name are passed to concat3.
            String path = dirPath.length() == 0 ? dirEntry.name : ObjectUtils.concat3(dirPath, "/", dirEntry.name);
            String name = dirEntry.name;
            String deniedReason = dirEntry.deniedReason;
            boolean isDirectory = dirEntry.isDirectory;
            // Directories get a trailing slash, so a directory named "src" is labelled "src/"
            // while a file "a.txt" keeps its name.
            String label = name.concat(isDirectory ? "/" : "");
            // A denied reason takes priority as the subtitle; without one, directories have no
            // subtitle and files show their formatted size.
            String subtitle = deniedReason == null ? isDirectory ? null : AgentDialogsKt.formatFileSize(dirEntry.size) : deniedReason;
            // The tag uses the raw entry name, e.g. "files.entry.a.txt", so two entries with the
            // same name share a tag.
            String tag = "files.entry.".concat(dirEntry.name);
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-476608468, true, new FileEntryIcon(i, dirEntry), composer, 0);
            String linkTarget = dirEntry.linkTarget;
            ComposableLambda linkContent;
            // Each branch opens its own replace group, so gaining or losing a link target replaces
            // that slot instead of reusing the remembered link lambda.
            if (linkTarget == null) {
                composer.startReplaceGroup(526704719);
                composer.endReplaceGroup();
                linkContent = null;
            } else {
                composer.startReplaceGroup(526704720);
                linkContent = ComposableLambdaKt.rememberComposableLambda(-81220682, true, new FileEntryIcon(i, linkTarget), composer, 0);
                composer.endReplaceGroup();
            }
            // Entries that cannot be accessed get no click action.
            if (deniedReason != null) {
                // The denied branch still opens a group so that the single endReplaceGroup after
                // the if balances either branch; onClick stays null here.
                composer.startReplaceGroup(526847071);
            } else {
                composer.startReplaceGroup(526873267);
                boolean entryChanged = composer.changedInstance(dirEntry);
                MutableState onOpen = this.$onOpen;
                boolean anyChanged = entryChanged | composer.changed(onOpen) | composer.changed(path) | composer.changed(this.$rootKey);
                MutableState onRename = this.$onRename;
                boolean invalid = anyChanged | composer.changed(onRename);
                Object remembered = composer.rememberedValue();
                // The callback is rebuilt when the entry instance, onOpen, path, rootKey or
                // onRename has changed, or when the slot still holds Composer.Empty on first
                // composition; otherwise the earlier lambda is reused.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new AuthStateUpdate(dirEntry, path, this.$rootKey, onOpen, this.$onDelete, onRename);
                    composer.updateRememberedValue(remembered);
                }
                onClick = (Function0) remembered;
            }
            composer.endReplaceGroup();
            AgentDialogsKt.ShowTitledDialogBody(label, subtitle, modifier, (Function2) content, (Function2) linkContent, onClick, composer, 3072, 0);
            AgentDialogsKt.BlankPanel(composer, 0);
            // Closes the outer replace group opened right after the entry lookup.
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
