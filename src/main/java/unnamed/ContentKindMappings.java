/*
 * Builds a switch table indexed by ContentKind ordinal: ordinal 3 maps to case 1, ordinal 2 to
 * case 2, and every other ordinal stays 0, the default branch.
 */
package unnamed;

public abstract class ContentKindMappings {

	public static final int[] $SwitchMap$unnamed$ContentKind;

	static {
		int[] mapping = new int[ContentKind.values().length];
		try {
			ContentKindCompanion companion = ContentKind.Companion;
			mapping[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ContentKindCompanion companion = ContentKind.Companion;
			mapping[2] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ContentKind = mapping;
	}

}
