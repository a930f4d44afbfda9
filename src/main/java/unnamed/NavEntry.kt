/*
 * Navigation entry that pairs a key, a content key and metadata with a composable lambda, which
 * RenderContent invokes with the entry's own key.
 */
package unnamed

import androidx.compose.runtime.Composable

data class NavEntry(
	val key: Any,
	val contentKey: Any,
	val metadata: Map<String, Any>,
	val content: @Composable (Any) -> Unit
) {
	constructor(entry: NavEntry, content: @Composable (Any) -> Unit) : this(entry.key, entry.contentKey, entry.metadata, content)

	@Composable
	fun RenderContent() {
		content(key)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other::class != NavEntry::class) return false
		other as NavEntry
		// The lambda is compared by reference, so two entries with equal keys and metadata but
		// distinct lambda instances are unequal.
		return key == other.key && contentKey == other.contentKey && metadata == other.metadata && content === other.content
	}

	override fun hashCode(): Int {
		return key.hashCode() * 31 +
			contentKey.hashCode() * 31 +
			metadata.hashCode() * 31 +
			content.hashCode() * 31
	}
}
