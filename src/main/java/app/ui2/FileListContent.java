package app.ui2;

import androidx.compose.ui.Modifier;

import app.compose.ButtonScope;
import app.compose.ComposeContext;
import app.compose.JsonFields;
import app.compose.ListItemScope;
import app.compose.PaddingModifiers;
import app.compose.TextElements;
import app.compose.TextUnits;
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
		// Op 0 labels a text button with the last path segment of root. Other ops show a list item
		// with the truncated-files notice.
		switch(op) {
		case 0->{
			ButtonScope $this$TextButton = (ButtonScope) o1;
			ComposeContext $composer = (ComposeContext) o2;
			int $changed = (Integer) o3;
			Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
			// Bit 0 of $changed forces a run. Otherwise the body is skipped only when bits 0x11
			// equal 16.
			if ($composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
				String name = StringsKt.substringAfterLast(fileState.root, '/', fileState.root);
				// For example "/home/user" gives "user", but "/" gives an empty string, which is
				// shown as "/".
				if (name.length() == 0) {
					name = "/";
				}

				TextElements.Text(name, null, ColorPalette.accentGreen, TextUnits.fontSize(13),
						null, null, 0L, null, 0L, 0,
						false, 0, 0, null, $composer, 0x6000, 0, 262122);
			} else {
				$composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;

			}
		default->{
			ListItemScope $this$item = (ListItemScope)o1;
			ComposeContext $composer = (ComposeContext) o2;
			int $changed = (Integer) o3;
			Intrinsics.checkNotNullParameter($this$item, "$this$item");
			 if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
				  // fileState.total fills the format argument of the truncation string.
				  TextElements.Text(JsonFields.stringResource(R.string.files_truncated, new Object[]{fileState.total}, $composer), PaddingModifiers.padding(Modifier.Companion, 16), ColorPalette.accentYellow, 0L, null, null, 0L,
				    null, 0L, 0, false, 0, 0, null, $composer, 0x30, 0, 262136
				 );
			 } else {
				 $composer.skipToGroupEnd();
			 }

			 return Unit.INSTANCE;
			}
		}
	}
}
