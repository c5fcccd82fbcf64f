/*
 * Returns a default value chosen by kind. Kinds 0 to 13 give initial state values wrapped by
 * ComposerUtil.wrapValue. Higher kinds give fresh objects, serializer singletons, a serial
 * descriptor for kotlin.Unit, null, or an exception.
 */
package app.ui2;

import kotlinx.serialization.internal.ByteArraySerializer;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ShortSerializer;
import kotlin.collections.ArraysKt;
import app.upload.UiText;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import dimens.DimensionConstants;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import geometry.IntDimensions;
import layout.SlotState;
import platform.PlatformLocals;
import kotlin.random.Random;
import runtime.ComposerUtil;
import runtime.LocalKey;
import runtime.PreconditionUtils;
import saveable.ConfigMap;
import saveable.SaveableLocals;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlin.text.StringsKt;
import textinput.TextLocals;

import java.util.LinkedHashMap;

public final class DefaultValueProvider implements Function0 {
	/**
	 * Values from 0 to 28 select a case. Any other value falls to the default branch, which
	 * returns null.
	 */
	public final int kind;

	public DefaultValueProvider(int i) {
		this.kind = i;
	}

	@Override
    public final Object invoke() {
		switch (kind) {
			case 0:
				// Several kinds share the same value. For example, kinds 0, 4, 9 and 10 all wrap
				// FALSE, and kind 6 wraps the string "8443".
				return ComposerUtil.wrapValue(Boolean.FALSE);
			case 1:
				return ComposerUtil.wrapValue(Boolean.TRUE);
			case 2:
				return ComposerUtil.wrapValue(null);
			case 3:
				return ComposerUtil.wrapValue(UiText.DEFAULT);
			case 4:
				return ComposerUtil.wrapValue(Boolean.FALSE);
			case 5:
				return ComposerUtil.wrapValue("");
			case 6:
				return ComposerUtil.wrapValue("8443");
			case 7:
				return ComposerUtil.wrapValue("");
			case 8:
				return ComposerUtil.wrapValue("");
			case 9:
				return ComposerUtil.wrapValue(Boolean.FALSE);
			case 10:
				return ComposerUtil.wrapValue(Boolean.FALSE);
			case 11:
				return ComposerUtil.wrapValue(Boolean.TRUE);
			case 12:
				return ComposerUtil.wrapValue(PaneType.NONE);
			case 13:
				return ComposerUtil.wrapValue(null);
			case 14:
				Random randomSource = Random.Default;
				// nextInt(2147418112) yields 0 to 2147418111. Adding 65536 gives a range of 65536
				// to 2147483647, so the sum never overflows int.
				return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
			case 15:
				Boolean bool = Boolean.TRUE;
				float f = DimensionConstants.spacing;
				// Kind 15 always returns TRUE.
				return bool;
			case 16:
				// Kind 16 never returns a value. If fail returns, the throw on the next line ends
				// the call.
				PreconditionUtils.fail("Unexpected call to default provider");
				throw new NoWhenBranchMatchedException();
			case 17:
				return new SlotState(0);
			case 18:
				return new IntDimensions(0, 0);
			case 19: {
				// Builds an OBJECT-kind descriptor named kotlin.Unit, with no elements and no type
				// parameters. Both checks pass because the name and kind are constants.
				StructureKind objectKind = StructureKind.OBJECT.INSTANCE;
				SerialDescriptor[] typeParameters = new SerialDescriptor[0];
				if (StringsKt.isBlank("kotlin.Unit")) {
					throw new IllegalArgumentException("Blank serial names are prohibited");
				}
				if (objectKind.equals(StructureKind.CLASS.INSTANCE)) {
					throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
				}
				ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
				return new SerialDescriptorImpl("kotlin.Unit", objectKind, builder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(typeParameters), builder);
			}
			case 20: {
				LocalKey local = TextLocals.LOCAL;
				// Kinds 20, 22 and the default branch return null as their value.
				return null;
			}
			case 21:
				// Each call builds a new ConfigMap over an empty LinkedHashMap, so callers never
				// share one instance.
				return new ConfigMap(new LinkedHashMap<>());
			case 22: {
				LocalKey local = SaveableLocals.LOCAL;
				return null;
			}
			case 23:
				// Kind 23 always throws IllegalStateException instead of returning a value.
				throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
			case 24:
				// Kinds 24 to 28 return the shared serializer singletons for byte, long, double,
				// short and byte arrays.
				return ByteSerializer.INSTANCE;
			case 25:
				return LongSerializer.INSTANCE;
			case 26:
				return DoubleSerializer.INSTANCE;
			case 27:
				return ShortSerializer.INSTANCE;
			case 28:
				return ByteArraySerializer.INSTANCE;
			default: {
				LocalKey local = PlatformLocals.LOCAL;
				return null;
			}
		}
	}

	/**
	 * The serializer argument is not stored. The instance always builds the kotlin.Unit
	 * descriptor.
	 */
	public DefaultValueProvider(ObjectSerializer serializer) {
		this.kind = 19;
	}
}
