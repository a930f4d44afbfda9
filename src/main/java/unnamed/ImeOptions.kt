/*
 * Carries keyboard settings with value equality. hashCode nests mixer calls over the fields in
 * order and then adds the locale list hash, while toString renders the integer codes through their
 * formatters.
 */
package unnamed

class ImeOptions(
    val singleLine: Boolean,
    val capitalization: Int,
    val autoCorrect: Boolean,
    val keyboardType: Int,
    val imeAction: Int,
    val hintLocales: LocaleList2
) {
    override fun equals(other: Any?): Boolean {
        return other is ImeOptions &&
                singleLine == other.singleLine &&
                capitalization == other.capitalization &&
                autoCorrect == other.autoCorrect &&
                keyboardType == other.keyboardType &&
                imeAction == other.imeAction &&
                hintLocales == other.hintLocales
    }

    // The factor 961 also accounts for platformImeOptions, which is always null.
    override fun hashCode(): Int {
        // Fields are mixed innermost first, in the order singleLine, capitalization, autoCorrect,
        // keyboardType, then imeAction. The hash of the locales' localeList is added at the end
        // rather than mixed in.
        return hintLocales.localeList.hashCode() +
                IntHashMixer.mix(
                    imeAction,
                    IntHashMixer.mix(
                        keyboardType,
                        BooleanHashMixer.mix(
                            IntHashMixer.mix(capitalization, singleLine.hashCode() * 31, 31),
                            31,
                            autoCorrect
                        ),
                        31
                    ),
                    961
                )
    }

    override fun toString(): String {
        return "ImeOptions(" +
                "singleLine=$singleLine, " +
                "capitalization=${CapitalizationFormatter.format(capitalization)}, " +
                "autoCorrect=$autoCorrect, " +
                "keyboardType=${KeyboardTypeFormatter.format(keyboardType)}, " +
                "imeAction=${ImeActionFormatter.format(imeAction)}, " +
                "platformImeOptions=null, hintLocales=$hintLocales" +
                ")"
    }

    companion object {
        /**
         * Default has single-line off, capitalization 0, auto-correct on, keyboard type 1, IME
         * action 1 and an empty locale list.
         */
        val Default: ImeOptions = ImeOptions(false, 0, true, 1, 1, LocaleList2.EMPTY)
    }
}
