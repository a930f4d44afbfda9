package unnamed

import kotlin.jvm.internal.Ref

// kotlin.jvm.internal.Ref.IntRef (a captured Int) under the name Kotlin callers use; its element
// is read as value or count.
typealias AttemptCounter = Ref.IntRef

var Ref.IntRef.value: Int
    get() = element
    set(v) {
        element = v
    }

var Ref.IntRef.count: Int
    get() = element
    set(v) {
        element = v
    }
