package unnamed

import java.util.UUID

/** The stdlib's string-building helpers (string templates and toString bodies lowered to StringBuilder calls). */
object StringBuilders {
    @JvmStatic fun concat(a: Any?, b: Any?): String = StringBuilder().append(a).append(b).toString()
    @JvmStatic fun concat(a: Any?, b: Any?, c: Any?): String = StringBuilder().append(a).append(b).append(c).toString()
    @JvmStatic fun concatInt(value: Int, prefix: String): String = prefix + value
    @JvmStatic fun concatNumber(value: Int, prefix: String): String = prefix + value
    @JvmStatic fun prefixed(value: Int, prefix: String): String = prefix + value
    @JvmStatic fun join(a: Any?, b: Any?, c: Any?): String = concat(a, b, c)
    @JvmStatic fun join(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun build(a: Any?, b: Any?): String = concat(a, b)
    @JvmStatic fun start(a: Any?, b: Any?, c: Any?): StringBuilder = StringBuilder().append(a).append(b).append(c)
    @JvmStatic fun startWith(a: Any?, b: Any?, c: Any?): StringBuilder = start(a, b, c)
    @JvmStatic fun builder(a: Any?, b: Any?, c: Any?): StringBuilder = start(a, b, c)
    @JvmStatic fun concatStrings(a: Any?, b: Any?, c: Any?): StringBuilder = start(a, b, c)
    @JvmStatic fun appendPair(sb: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?): StringBuilder =
        sb.append(a).append(b).append(c).append(d)
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Any?, tail: String): String = sb.append(value).append(tail).toString()
    @JvmStatic fun finishString(sb: StringBuilder, value: Any?, tail: String): String = appendAndBuild(sb, value, tail)
    @JvmStatic fun appendTail(sb: StringBuilder, value: Any?, tail: String): String = appendAndBuild(sb, value, tail)
    @JvmStatic fun appendToString(sb: StringBuilder, a: Any?, b: Any?): String = sb.append(a).append(b).toString()
    @JvmStatic fun randomId(): String = UUID.randomUUID().toString()
    @JvmStatic fun newSessionId(): String = UUID.randomUUID().toString()
    @JvmStatic fun newToken(): String = UUID.randomUUID().toString()
}
