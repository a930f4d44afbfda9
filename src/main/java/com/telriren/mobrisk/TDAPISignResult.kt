package com.telriren.mobrisk

/** Answer of a signing request. */
class TDAPISignResult(val sign: String?, val code: Int, val message: String?)
