/*
 * Scene that shows one navigation entry as a dialog above previousEntries, exposing that entry as
 * the only element of entries and rendering it through a cached compose content holder. equals and
 * hashCode cover key, both entry lists, the entry and dialogProperties but not transitions, so two
 * scenes that differ only in transitions compare equal.
 */
package unnamed

internal class DialogScene<T : Any> public constructor(
    public override val key: Any,
    private val entry: NavEntry<T>,
    public override val previousEntries: List<NavEntry<T>>,
    public override val overlaidEntries: List<NavEntry<T>>,
    private val dialogProperties: DialogProperties,
    internal val transitions: Transitions<DialogScene<T>>,
) : NavSceneLike {
    public override val entries: List<NavEntry<T>> = listOf<NavEntry<T>>(entry)

    /**
     * Created once per scene instance, and it hands this scene to DialogContentLambda.
     */
    override val stateHolder: ComposeCache = ComposeCache(DialogContentLambda(this, 0), true, -1734138355)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this.javaClass != other.javaClass) return false
        other as DialogScene<*>
        return this.key == other.key &&
                this.previousEntries == other.previousEntries &&
                this.overlaidEntries == other.overlaidEntries &&
                this.entry == other.entry &&
                this.dialogProperties == other.dialogProperties
    }

    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result = previousEntries.hashCode() * 31 + result
        result = overlaidEntries.hashCode() * 31 + result
        result = entry.hashCode() * 31 + result
        return dialogProperties.hashCode() * 31 + result
    }

    override fun toString(): String =
        "DialogScene(key=$key, entry=$entry, previousEntries=$previousEntries, overlaidEntries=$overlaidEntries, dialogProperties=$dialogProperties)"
}
