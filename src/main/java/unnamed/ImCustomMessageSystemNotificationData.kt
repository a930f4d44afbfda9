/*
 * Holds a system-notification chat message's title, text, images, route, link buttons and outside
 * text as a serializable MessageContent with value equality. Serialization reads the optional list
 * serializers from childSerializers, whose positions follow the field order.
 */
package unnamed

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
class ImCustomMessageSystemNotificationData : MessageContent {
    val title: String
    val content: String
    val images: List<ChatImage>
    val route: String
    val buttons: List<ChatLinkButton>
    val outsideText: String

    // seen1 is a bit mask of the fields present in the serialized form; absent fields take their defaults.
    constructor(
        seen1: Int,
        title: String?,
        content: String?,
        images: List<ChatImage>?,
        route: String?,
        buttons: List<ChatLinkButton>?,
        outsideText: String?,
    ) {
        // Example: seen1 = 5 sets title and images from the arguments and gives the other four
        // fields defaults; a set bit paired with a null argument throws NullPointerException from
        // !!.
        this.title = if (seen1 and 1 == 0) "" else title!!
        this.content = if (seen1 and 2 == 0) "" else content!!
        this.images = if (seen1 and 4 == 0) emptyList() else images!!
        this.route = if (seen1 and 8 == 0) "" else route!!
        this.buttons = if (seen1 and 16 == 0) emptyList() else buttons!!
        this.outsideText = if (seen1 and 32 == 0) "" else outsideText!!
    }

    /**
     * The given lists are stored as they are, so later changes to those ArrayLists show through
     * images and buttons.
     */
    constructor(
        title: String,
        content: String,
        images: ArrayList<ChatImage>,
        route: String,
        buttons: ArrayList<ChatLinkButton>,
        outsideText: String,
    ) {
        this.title = title
        this.content = content
        this.images = images
        this.route = route
        this.buttons = buttons
        this.outsideText = outsideText
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImCustomMessageSystemNotificationData) {
            return false
        }
        val that = other
        if (this.title != that.title) {
            return false
        }
        if (this.content != that.content) {
            return false
        }
        if (this.images != that.images) {
            return false
        }
        if (this.route != that.route) {
            return false
        }
        if (this.buttons != that.buttons) {
            return false
        }
        if (this.outsideText != that.outsideText) {
            return false
        }
        return true
    }

    /**
     * Combines all six fields in the same order that equals compares them, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        return ((((this.title.hashCode() * 31 + this.content.hashCode()) * 31 + this.images.hashCode()) * 31 + this.route.hashCode()) * 31 + this.buttons.hashCode()) * 31 + this.outsideText.hashCode()
    }

    override fun toString(): String {
        return "ImCustomMessageSystemNotificationData(title=" + this.title + ", content=" + this.content + ", images=" + this.images + ", route=" + this.route + ", buttons=" + this.buttons + ", outsidetext=" + this.outsideText + ")"
    }

    companion object {
        /**
         * Only images and buttons, at positions 2 and 4, get list serializers; each is built on
         * first use, and under PUBLICATION concurrent first calls may build several but keep one.
         */
        @JvmField
        val childSerializers: Array<Lazy<*>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, ListSerializerProvider(3)),
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, ListSerializerProvider(4)),
            null,
        )
    }
}
