/*
 * Builds a WebViewConfig from two layers. First, wv-prefixed query parameters are decoded,
 * validated and reshaped into a JSON object with transparent, container, layout, statusBar and
 * navBar entries. Then an optional source JSON object is laid over that object, and the result is
 * applied to fixed defaults through applyOverrides. The same JsonElement helpers validate both
 * layers, so query values and source values follow one set of string, color and height rules. A
 * duplicate supported key, a malformed wvTransparent or wvHeight, or a field that applyOverrides
 * rejects yields null. Some other invalid values, such as a bad layout or color, are logged and
 * fall back to the defaults.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetDecoder
import java.nio.charset.CodingErrorAction
import kotlin.text.Charsets
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object WebViewConfigParser {
    /**
     * Only these query keys are read. Any other key is skipped before the duplicate check,
     * including a key whose name failed to decode to null.
     */
    val supportedKeys = setOf(
        "wvTransparent", "wvContainer", "wvHeight", "wvLayout", "wvStatusBar",
        "wvStatusBarColor", "wvNavMode", "wvNavBackgroundColor", "wvNavTitleColor",
        "wvNavBackIconColor"
    )

    fun parseWebViewConfig(source: JsonObject?, query: String): WebViewConfig? {
        // Query values are sorted into the top level and three nested groups, and each group is
        // attached to the top only when it is non-empty.
        val top = mutableMapOf<String, JsonElement>()
        val container = mutableMapOf<String, JsonElement>()
        val status = mutableMapOf<String, JsonElement>()
        val nav = mutableMapOf<String, JsonElement>()
        val seen = mutableSetOf<String>()
        for ((key, rawValue) in splitQuery(query)) {
            if (key !in supportedKeys) continue
            // A repeated supported key rejects the whole configuration rather than letting one
            // value win. The key is non-null here because null is never in supportedKeys.
            if (!seen.add(key!!)) {
                Logger2.a("Duplicate configuration query")
                return null
            }
            // A value that fails to decode becomes JsonNull, which the string helpers reject by
            // logging and returning null, so that field falls back to its default or, for
            // wvTransparent, makes the result null.
            val value = JsonPrimitive(urlDecode(rawValue))
            when (key) {
                "wvTransparent" -> top["transparent"] = JsonPrimitive(when (value.content) { "true" -> true; "false" -> false; else -> { Logger2.a("wvTransparent must be true or false"); return null } })
                "wvContainer" -> container["style"] = JsonPrimitive(value.getAllowedString(key, "fullScreen", "bottomSheet"))
                "wvHeight" -> {
                    // Example: "50%" gives type ratio with value 50.0, "120px" gives fixed with
                    // 120.0, and ".5px" gives 0.5, while "50" without a unit is rejected.
                    val parsed = "([0-9]+(?:\\.[0-9]+)?|\\.[0-9]+)(%|px)".toRegex().matchEntire(value.content)
                    if (parsed == null) { Logger2.a("wvHeight must be a percentage or px"); return null }
                    // parseHeight runs over the built object only through also, so its checks just
                    // log here. The built object itself is what gets stored, and it is checked
                    // again in applyOverrides.
                    container["height"] = buildJsonObject { put("type", if (parsed.groupValues[2] == "%") "ratio" else "fixed"); put("value", parsed.groupValues[1].toDouble()) }.also(::parseHeight)
                }
                "wvLayout" -> top["layout"] = JsonPrimitive(value.getAllowedString(key, "immersive", "belowStatusBar", "belowNativeHeader"))
                "wvStatusBar" -> status["iconStyle"] = JsonPrimitive(value.getAllowedString(key, "default", "light", "dark"))
                "wvStatusBarColor" -> status["backgroundColor"] = JsonPrimitive(value.getColorString(key))
                "wvNavMode" -> nav["mode"] = JsonPrimitive(value.getAllowedString(key, "standard", "backOnly", "hidden"))
                "wvNavBackgroundColor" -> nav["backgroundColor"] = JsonPrimitive(value.getColorString(key))
                "wvNavTitleColor" -> nav["titleColor"] = JsonPrimitive(value.getColorString(key))
                "wvNavBackIconColor" -> nav["backIconColor"] = JsonPrimitive(value.getColorString(key))
            }
        }
        // A height given without wvContainer still needs a style, so fullScreen is filled in.
        // applyOverrides then rejects that pairing, because fullScreen must omit height.
        if (container.isNotEmpty()) { container.putIfAbsent("style", JsonPrimitive("fullScreen")); top["container"] = JsonObject(container) }
        if (status.isNotEmpty()) top["statusBar"] = JsonObject(status)
        if (nav.isNotEmpty()) top["navBar"] = JsonObject(nav)
        val topJson = JsonObject(top)

        // The source can provide sparse nested objects such as navBar: { mode: "standard" }.
        // Nested objects are merged before their strict parser sees them; unspecified fields
        // are inherited from the query layer.
        val merged = topJson.toMutableMap()
        // Example: query wvNavMode=hidden plus a source navBar holding only titleColor keeps mode
        // hidden. Any other source key, container included, replaces the query value whole.
        source?.forEach { (key, value) ->
            merged[key] = if (key in setOf("statusBar", "navBar") && merged[key] is JsonObject && value is JsonObject) JsonObject(merged[key]!!.jsonObject + value.jsonObject) else value
        }
        // When no layer set navBar.mode, it follows the resolved layout: belowNativeHeader gives
        // standard, and immersive or belowStatusBar give backOnly.
        return applyOverrides(WebViewConfig(transparent = false, container = ContainerConfig("fullScreen", null), layout = "belowNativeHeader", statusBar = StatusBarConfig("default", "#FFFFFFFF"), navBar = NavBarConfig("standard", "#FFFFFFFF", "#000000FF", "#000000FF", "")), JsonObject(merged)).let { parsed ->
            if (parsed == null || (merged["navBar"] as? JsonObject)?.containsKey("mode") == true) parsed else parsed.copy(navBar = parsed.navBar.copy(mode = if (parsed.layout == "belowNativeHeader") "standard" else "backOnly"))
        }
    }

    /**
     * Each top-level key present in source replaces the matching part of base, and absent keys
     * keep base. Unknown keys are only logged by checkAllowedKeys, not rejected.
     */
    fun applyOverrides(base: WebViewConfig, source: JsonObject): WebViewConfig? {
        source.checkAllowedKeys("transparent", "container", "layout", "statusBar", "navBar")
        // transparent must be a JSON boolean literal, so the string "true", a number or null
        // returns null.
        val transparent = source["transparent"]?.let { (it as? JsonPrimitive)?.takeIf { primitive -> !primitive.isString }?.booleanOrNull ?: run { Logger2.a("transparent must be a boolean"); return null } } ?: base.transparent
        val container = source["container"]?.let {
            val wrapper = it.asObject("container") ?: return null
            wrapper.checkAllowedKeys("style", "height")
            // Unlike statusBar and navBar, container is not filled in from base, so style must be
            // given every time a container object appears.
            val style = wrapper["style"]?.getAllowedString("container.style", "fullScreen", "bottomSheet") ?: run { Logger2.a("container.style is required"); return null }
            val height = wrapper["height"]?.let { h -> parseHeight(h.asObject("container.height") ?: return null) }
            // style and height must agree: fullScreen with no height, bottomSheet with one. A
            // height that parseHeight rejects counts as absent, so bottomSheet then fails here.
            if ((style == "fullScreen") != (height == null)) { Logger2.a("fullScreen must omit height; bottomSheet requires height"); return null }
            ContainerConfig(style, height)
        } ?: base.container
        // An invalid layout is logged by getAllowedString and falls back to base.layout instead of
        // failing.
        val layout = source["layout"]?.getAllowedString("layout", "immersive", "belowStatusBar", "belowNativeHeader") ?: base.layout
        val statusBar = source["statusBar"]?.let {
            val wrapper = it.asObject("statusBar") ?: return null
            wrapper.checkAllowedKeys("iconStyle", "backgroundColor")
            // Each status bar field falls back to base on its own, so a partial object or an
            // invalid color keeps the base value for that field.
            StatusBarConfig(
                wrapper["iconStyle"]?.getAllowedString("statusBar.iconStyle", "default", "light", "dark") ?: base.statusBar.iconStyle,
                wrapper["backgroundColor"]?.getColorString("statusBar.backgroundColor") ?: base.statusBar.backgroundColor
            )
        } ?: base.statusBar
        val navBar = source["navBar"]?.let {
            val wrapper = it.asObject("navBar") ?: return null
            wrapper.checkAllowedKeys("mode", "backgroundColor", "titleColor", "backIconColor")
            // copy keeps from base any navBar property not listed here.
            base.navBar.copy(
                mode = wrapper["mode"]?.getAllowedString("navBar.mode", "standard", "hidden", "backOnly") ?: base.navBar.mode,
                backgroundColor = wrapper["backgroundColor"]?.getColorString("navBar.backgroundColor") ?: base.navBar.backgroundColor,
                titleColor = wrapper["titleColor"]?.getColorString("navBar.titleColor") ?: base.navBar.titleColor,
                backIconColor = wrapper["backIconColor"]?.getColorString("navBar.backIconColor") ?: base.navBar.backIconColor
            )
        } ?: base.navBar
        return WebViewConfig(transparent, container, layout, statusBar, navBar)
    }

    fun JsonElement.asObject(name: String): JsonObject? = (this as? JsonObject) ?: run { Logger2.a("$name must be an object"); null }
    /**
     * Only logs. Callers carry on with the object, so extra keys never cause a null result.
     */
    fun JsonObject.checkAllowedKeys(vararg keys: String) { if (any { (key, _) -> key !in keys }) Logger2.a("Unsupported configuration field") }
    /**
     * Accepts only JSON strings; numbers, booleans and JsonNull log through ErrorLogger and give
     * null.
     */
    fun JsonElement.getString(name: String): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull && it.isString }?.content ?: run { ErrorLogger.l("$name must be a string"); null }
    /**
     * Gives null when the value is not a string or is not one of the allowed values.
     */
    fun JsonElement.getAllowedString(name: String, vararg allowed: String): String? = getString(name)?.takeIf { it in allowed } ?: run { ErrorLogger.l("Unsupported $name"); null }
    /**
     * A color must be # followed by exactly eight hex digits, and it is uppercased, so "#ff00aa80"
     * becomes "#FF00AA80". "transparent" is kept as is, and "#FFF" fails.
     */
    fun JsonElement.getColorString(name: String): String? = getString(name)?.takeIf { it == "transparent" || "#[0-9a-fA-F]{8}".toRegex().matches(it) }?.let { if (it == "transparent") it else it.uppercase() } ?: run { ErrorLogger.l("$name must be #RRGGBBAA or transparent"); null }

    /**
     * Both type and value are required, and value must be a JSON number, so "50" given as a string
     * fails.
     */
    fun parseHeight(source: JsonObject): HeightConfig? {
        source.checkAllowedKeys("type", "value")
        val type = source["type"]?.getAllowedString("container.height.type", "ratio", "fixed") ?: run { Logger2.a("container.height.type is required"); return null }
        val rawValue = source["value"] ?: run { Logger2.a("container.height.value is required"); return null }
        val value = (rawValue as? JsonPrimitive)?.takeIf { !it.isString }?.content?.toDoubleOrNull() ?: run { Logger2.a("container.height.value must be a number"); return null }
        // Example: ratio 99.5 passes but ratio 100 fails, while fixed 100 passes. Zero, negative
        // and non-finite values fail for both types.
        if (!value.isFinite() || value <= 0.0 || type == "ratio" && value >= 100.0) { Logger2.a("height must be positive and finite; ratio must be less than 100"); return null }
        return HeightConfig(type, value)
    }

    /**
     * Takes the text between the first ? and any #, splits it on &, and drops empty parts. Keys
     * are decoded now, while values stay raw for parseWebViewConfig. Example:
     * "p?wvNavMode=hidden&&x#f" gives (wvNavMode, hidden) and (x, ""). With no ?, the result is no
     * pairs.
     */
    fun splitQuery(query: String): List<Pair<String?, String>> = query.substringBefore('#').substringAfter('?', "").split('&').filter { it.isNotEmpty() }.map { raw -> urlDecode(raw.substringBefore('=')) to raw.substringAfter('=', "") }

    /**
     * A bad or truncated escape returns null, and so do bytes that are not valid UTF-8.
     */
    fun urlDecode(value: String): String? = buildString {
        var index = 0
        while (index < value.length) {
            when (value[index]) {
                '%' -> {
                    val bytes = mutableListOf<Byte>()
                    // Consecutive %XX escapes are gathered into one byte run so that multibyte
                    // characters decode together, for example %C3%A9 gives é.
                    while (index < value.length && value[index] == '%') {
                        // Both hex digits must come before the end of the string. A trailing "%4"
                        // or a non-hex pair returns null from urlDecode itself, because
                        // buildString is inline.
                        val part = if (index + 2 < value.length) value.substring(index + 1, index + 3).toIntOrNull(16) else null
                        if (part == null) { Logger2.a("Invalid query escape"); return null }
                        bytes += part.toByte()
                        index += 3
                    }
                    // Strict decoding: malformed UTF-8 is rejected instead of replaced
                    val decoder: CharsetDecoder = Charsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                    try {
                        // Each run is decoded on its own, so a character split by a literal
                        // character between its escapes is rejected.
                        append(decoder.decode(ByteBuffer.wrap(bytes.toByteArray())))
                    } catch (e: CharacterCodingException) {
                        Logger2.a("Invalid query UTF-8"); return null
                    }
                }
                '+' -> { append(' '); index++ }
                else -> append(value[index++])
            }
        }
    }
}
