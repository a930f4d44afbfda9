package unnamed

/**
 * Cases 6, 10, 12, 13, 14, 19, 21, 22 and 27 of SwitchedFunction1.invoke, moved out unchanged (no file builds a
 * SwitchedFunction1 of these kinds; its callers build 4, 7 and 28): NodeHandle/HandleNode/invalidateNode, EasingSpec,
 * TextEntry, TopicSelectionParams, applyDefaults and EventScope are defined nowhere, while the rest of
 * SwitchedFunction1 is built.
 */
internal fun switchedFunction1Case(caseIndex: Int, line: Any?): Any? = when (caseIndex) {
        6 -> {
            val node = (line as NodeHandle) as HandleNode
            node.pending = false
            invalidateNode(node)
            false
        }
        10 -> {
            line as EasingSpec?
            Unit
        }
        12 -> (line as TextEntry).text.trim().toString()
        13 -> (line as TextEntry).text.trim().toString()
        14 -> (line as TopicSelectionParams).selection.source
        19 -> applyDefaults(line as PropertyScope)
        21 -> applyDefaults(line as PropertyScope)
        22 -> {
            line as EasingSpec?
            Unit
        }
        27 -> {
            line as EventScope
            Unit
        }
        else -> null
    }
