package unnamed

import androidx.compose.runtime.MutableState

/** A form's live snapshot, null until one is taken; DispatchFunction1 case 9 writes typed text into it. */
class FormController(@JvmField val snapshot: MutableState<FormSnapshot?>)

/** A form's state with its input. */
data class FormSnapshot(@JvmField val input: FormInput) {
    companion object {
        @JvmStatic
        fun withInput(snapshot: FormSnapshot, input: FormInput): FormSnapshot = snapshot.copy(input = input)
    }
}

/** A form's input; its text is the fifth of the five values the caller's copy passes (the others stay as they are). */
data class FormInput(val text: String) {
    companion object {
        /** copy with a defaults mask: bit 4 clear means [text] replaces the input's text. */
        @JvmStatic
        fun copy(input: FormInput, a: Any?, b: Any?, c: Any?, d: Any?, text: String?, mask: Int): FormInput =
            if (mask and 16 != 0) input else input.copy(text = text!!)
    }
}
