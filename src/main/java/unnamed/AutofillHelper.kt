/*
 * Compares a node's old and new semantics properties and reports each difference to the autofill
 * manager held by every entry in pendingChanges. The text, toggle and content-type properties each
 * follow the same rule: a value that appears or disappears goes to nodes.x with true or false, and
 * a changed value is sent as an AutofillValue through notifyValueChanged. A change in the s38.r
 * flag goes to entry.h instead.
 */
package unnamed

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue

/**
 * Reports semantics changes of a node (text, toggle state, value and focus) to the
 * platform [AutofillManager] of every registered entry.
 */
class AutofillHelper(val owner: uv4, val manager: nq2, c: g46) {

    val view: rl4 = c
    val pendingChanges = t46(2)

    fun rootNode(): n38 {
        val config = i38()
        return n38(manager, false, owner, config)
    }

    fun notifyAutofillChanges(newNode: uv4, oldNode: i38?) {
        // Entries are read from the array in a, up to the count in b, and each one is cast to fg.
        val entries = pendingChanges.a
        val size = pendingChanges.b
        for (index in 0 until size) {
            val entry = entries[index] as fg
            val nodes = entry.a
            val view = entry.c
            val newSemanticsNode = newNode.w()
            val id = newNode.b

            // The text check uses reference inequality, so equal text held in two distinct objects
            // still counts as a change.
            val oldText = (oldNode?.a?.g(s38.F) as eq?)?.b
            val newText = (newSemanticsNode?.a?.g(s38.F) as eq?)?.b
            if (oldText !== newText) {
                when {
                    oldText == null -> nodes.x(view, id, true)
                    newText == null -> nodes.x(view, id, false)
                    // A changed text is reported only when the s38.s value read through q67.p
                    // equals wg4.d; otherwise nothing is sent.
                    q67.p(newSemanticsNode, s38.s) as ji? == wg4.d -> {
                        // Cut at 5000 chars without splitting a surrogate pair
                        val newTruncatedText = if (newText.length >= 5000) {
                            // Example: with 6000 chars, a high surrogate at index 4999 and a low
                            // surrogate at 5000, only 4999 chars are kept, so the pair stays
                            // whole.
                            if (Character.isHighSurrogate(newText[4999]) && Character.isLowSurrogate(newText[5000])) {
                                newText.take(4999)
                            } else {
                                newText.take(5000)
                            }
                        } else {
                            newText
                        }
                        val autofillValue = AutofillValue.forText(newTruncatedText)
                        (nodes.b as AutofillManager).notifyValueChanged(view, id, autofillValue)
                    }
                }
            }

            val oldSelectedOption = oldNode?.a?.g(s38.K) as n39?
            val newSelectedOption = newSemanticsNode?.a?.g(s38.K) as n39?
            if (oldSelectedOption != newSelectedOption) {
                when {
                    oldSelectedOption == null -> nodes.x(view, id, true)
                    newSelectedOption == null -> nodes.x(view, id, false)
                    q67.p(newSemanticsNode, s38.s) as ji? == wg4.e -> {
                        // Ordinal 0 reports on and 1 reports off; any other ordinal leaves the
                        // toggle unreported.
                        val isOn = when (newSelectedOption.ordinal) {
                            0 -> true
                            1 -> false
                            else -> null
                        }
                        if (isOn != null) {
                            val autofillValue = AutofillValue.forToggle(isOn)
                            (nodes.b as AutofillManager).notifyValueChanged(view, id, autofillValue)
                        }
                    }
                }
            }

            val oldContentType = oldNode?.a?.g(s38.t) as kj?
            val newContentType = newSemanticsNode?.a?.g(s38.t) as kj?
            if (oldContentType != newContentType) {
                // A changed content type passes its own a field directly as the value.
                when {
                    oldContentType == null -> nodes.x(view, id, true)
                    newContentType == null -> nodes.x(view, id, false)
                    else -> (nodes.b as AutofillManager).notifyValueChanged(view, id, newContentType.a)
                }
            }

            // A null node counts as unfocused, so a change to focused calls entry.h.a and a change
            // to unfocused calls entry.h.f.
            val wasFocused = oldNode != null && oldNode.a.b(s38.r)
            val isFocused = newSemanticsNode != null && newSemanticsNode.a.b(s38.r)
            if (wasFocused != isFocused) {
                if (isFocused) {
                    entry.h.a(id)
                } else {
                    entry.h.f(id)
                }
            }
        }
    }
}
