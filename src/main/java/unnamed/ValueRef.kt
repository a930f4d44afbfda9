package unnamed

import kotlin.jvm.internal.Ref

/** A captured variable a lambda writes to (kotlin.jvm.internal.Ref.ObjectRef). */
typealias ValueRef = Ref.ObjectRef<Any?>

var Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) { element = value }
