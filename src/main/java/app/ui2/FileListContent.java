/*
 * Provides two composable bodies over one DirListing, chosen by op. Op 0 draws a text button label
 * naming the last segment of the listing's root path. Any other op draws a padded notice that the
 * listing was truncated, formatted with its total.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.core.DirListing;

import app.selbevik.herdrmobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileListContent implements Function3 {
   public final int op;
   public final DirListing fileState;

	public FileListContent(DirListing state, int op) {
		this.op = op;
		fileState = state;
	}

	@Override
	public Object invoke(Object o1, Object o2, Object o3) {
		switch(op) {
		case 0->{
			RowScope $this$TextButton = (RowScope) o1;
			Composer $composer = (Composer) o2;
			int $changed = (Integer) o3;
			Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
			// The body is skipped when the changed mask shows unchanged inputs and the composer
			// allows skipping; the else branch then jumps to the group end.
			if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
				// For root "/srv/logs" the label is "logs", and a root with no slash is shown
				// whole. For root "/" the segment is empty, which is replaced by "/" below.
				String name = StringsKt.substringAfterLast(fileState.root, '/', fileState.root);
				if (name.length() == 0) {
					name = "/";
				}

				TextAdapters.text(name, null, ColorPalette.accentGreen, 13,
						$composer, 0);
			} else {
				$composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;

			}
		default->{
			LazyItemScope $this$item = (LazyItemScope)o1;
			Composer $composer = (Composer) o2;
			int $changed = (Integer) o3;
			Intrinsics.checkNotNullParameter($this$item, "$this$item");
			 if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
				  TextAdapters.text(StringResources_androidKt.stringResource(R.string.files_truncated, new Object[]{fileState.total}, $composer, 0), LayoutAdapters.padding(Modifier.Companion, 16, 16), ColorPalette.accentYellow, 0,
				    $composer, 0
				 );
			 } else {
				 $composer.skipToGroupEnd();
			 }

			 return Unit.INSTANCE;
			}
		}
	}
}
