package com.telriren.mobrisk

/** Answer of the behaviour module; code -1 when it gave none. */
class TDBehaviorResult(val code: Int, val message: String?, val token: String?)
