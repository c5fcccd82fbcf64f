package app.ui2;

import app.compose.ComposerUtil;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 5 to 8 of {@link DefaultValueProvider} on their own (that class's kind 21 makes runtime-saveable's
 * package-private SaveableStateHolderImpl): the first values of the manual pairing fields, host,
 * port, code and name.
 */
public final class PairFieldDefaults implements Function0 {
	public final int kind;

	public PairFieldDefaults(int i) {
		this.kind = i;
	}

	@Override
    public final Object invoke() {
		switch (kind) {
			case 5:
				return ComposerUtil.mutableStateOf("");
			case 6:
				return ComposerUtil.mutableStateOf("8443");
			case 7:
				return ComposerUtil.mutableStateOf("");
			default:
				return ComposerUtil.mutableStateOf("");
		}
	}
}
