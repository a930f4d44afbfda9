/*
 * Acts as a single-argument function whose body is picked by kind, with count, primary, secondary
 * and label cast to different types for each kind. Kind 0 adds one navigation item spec per tab,
 * kind 1 records a state read as a dependency at its lowest level, and kind 2 runs a query and
 * maps its first row to a DownloadRow. Kind 3 and every other kind place children in a layout
 * scope. The public constructors fix kind to 0, 2 or 4, except the five-argument one, which takes
 * kind from the caller and is the only public route to kinds 1 and 3. invoke casts the fields
 * without checks, so a kind paired with the wrong field types fails with a ClassCastException.
 */
package unnamed

import kotlin.math.min

// One class backs several lambdas; kind picks the body that invoke runs.
class DispatchFunction12 private constructor(val kind: Int, count: Int, primary: Any, secondary: Any, label: Any) : Function1<Any, Any?> {
    /**
     * The meaning of count depends on kind: the badge value in kind 0, the amount taken off the
     * level in kind 1, the number of positions before the set's binds in kind 2, an argument to
     * scroller.update in kind 3, and the cross-axis size in all other kinds.
     */
    val count: Int = count

    val primary: Any? = primary

    val secondary: Any? = secondary

    val label: Any? = label

    /**
     * Kind 0 takes a selected route, a callback that runs on selection, and text shared by all
     * items.
     */
    constructor(primary: Route, count: Int, secondary: Function1<*, *>, label: String) : this(0, count, primary, secondary, label)

    constructor(primary: Any, secondary: Any, label: Any, count: Int, kind: Int) : this(kind, count, primary, secondary, label)

    /**
     * The set's values are bound from position count + 1, so count should match the list's size;
     * e.g. 2 list values take positions 1 and 2 and the set starts at 3.
     */
    constructor(label: String, primary: List<*>, count: Int, secondary: Set<*>) : this(2, count, primary, secondary, label)

    /**
     * Kind 4 reads positions by the same index as placeables, so the array needs at least as many
     * entries as there are placeables.
     */
    constructor(primary: Array<Placeable>, secondary: HolderState, count: Int, label: IntArray) : this(4, count, primary, secondary, label)

    override fun invoke(o: Any): Any? {
        when (this.kind) {
            0 -> {
                val selectedRoute: Route = this.primary as Route
                val onSelect: Function1<*, *> = this.secondary as Function1<*, *>
                val text: String = this.label as String
                val pair: KeyValue = o as KeyValue
                // Builds one NavItemSpec for each entry of NavTabs.tabs and appends it to the
                // source of the KeyValue's key.
                for (entry in NavTabs.tabs.entries) {
                    val key = entry.key as Route
                    val tabValue = entry.value as TabValue
                    // Only the entry whose key equals the selected route is marked selected.
                    val selected: Boolean = key == selectedRoute
                    // Only the MediaKindDefault tab carries count; every other tab gets 0.
                    val badge = if (key == MediaKindDefault) this.count else 0
                    val modifier = KeyMapper.lookup(ModifierCompanion, "LitoNavItem")
                    // The select task holds onSelect together with this tab's own key.
                    val selectTask = RunnableTask(14, onSelect, key)
                    // Both slot lambdas get the same tab value, badge, key and text and differ
                    // only in their last argument, 0 or 1.
                    val firstSlot = ComposableSlotLambda(tabValue, badge, key, text, 0)
                    val firstContent = ComposeContent(firstSlot, true, -1607930121)
                    val secondSlot = ComposableSlotLambda(tabValue, badge, key, text, 1)
                    val secondContent = ComposeContent(secondSlot, true, -54842760)
                    val derivedSlot = DerivedSlot(tabValue, 2)
                    val derivedContent = ComposeContent(derivedSlot, true, 1498244601)
                    val keyType = pair.key
                    val value = pair.value
                    // TabContent gets the second slot before the first, together with the selected
                    // flag.
                    val tabContent = TabContent(3, secondContent, firstContent, selected)
                    val tabComposable = ComposeContent(tabContent, true, -1086855206)
                    keyType.source.add(NavItemSpec(selected, selectTask, tabComposable, modifier, derivedContent, value))
                }
                return Unit
            }

            1 -> {
                val derivedState = this.primary as ha2
                val levelRef = this.secondary as yl4
                val dependencies = this.label as IndexedMap
                // A calculation that reads derivedState itself is reported through Logger2.fail
                // and yields null instead of Unit.
                return if (o !== derivedState) {
                    // Reads of anything that is not an ObservedState are ignored but still return
                    // Unit.
                    if (o is ObservedState) {
                        // The level is levelRef.a minus count; e.g. a = 5 and count = 2 gives 3.
                        val level = levelRef.a - this.count
                        val index = dependencies.indexOf(o)
                        // An entry that is already stored keeps the smaller of its old and new
                        // level, and a missing one (index -1) is compared with Int.MAX_VALUE, so
                        // it takes the new level; e.g. stored 1 and new 3 keeps 1.
                        dependencies.put(min(level, if (index >= 0) dependencies.values[index] else Int.MAX_VALUE), o)
                    }
                    Unit
                } else {
                    Logger2.fail("A derived state calculation cannot read itself")
                    null
                }
            }

            2 -> {
                // Kind 2 runs sql on the connection and reads at most one row into a DownloadRow,
                // and returns null when the query gives no row.
                val sql = this.label as String
                val list = this.primary as List<*>
                val set = this.secondary as Set<*>
                val connection = o as zt7
                val statement = connection.y0(sql)
                try {
                    // Bind positions start at 1, and each list element is cast to String.
                    var i = 1
                    for (next in list) {
                        statement.bindString(i, next as String)
                        i++
                    }
                    // Set values are bound after the fixed list arguments.
                    var setIndex: Int = this.count + 1
                    for (str in set as Set<String>) {
                        statement.bindString(setIndex, str)
                        setIndex++
                    }
                    // All 22 columns are looked up by name once, before the statement is stepped.
                    val columnIndex = Section.columnIndex(statement, "id")
                    val columnIndex2 = Section.columnIndex(statement, "dedupe_key")
                    val columnIndex3 = Section.columnIndex(statement, "request_fingerprint")
                    val columnIndex4 = Section.columnIndex(statement, "url")
                    val columnIndex5 = Section.columnIndex(statement, "destination_path")
                    val columnIndex6 = Section.columnIndex(statement, "temp_path")
                    val columnIndex7 = Section.columnIndex(statement, "priority")
                    val columnIndex8 = Section.columnIndex(statement, "status")
                    val columnIndex9 = Section.columnIndex(statement, "downloaded_bytes")
                    val columnIndex10 = Section.columnIndex(statement, "total_bytes")
                    val columnIndex11 = Section.columnIndex(statement, "etag")
                    val columnIndex12 = Section.columnIndex(statement, "last_modified")
                    val columnIndex13 = Section.columnIndex(statement, "retry_count")
                    val columnIndex14 = Section.columnIndex(statement, "last_error_code")
                    val columnIndex15 = Section.columnIndex(statement, "last_error_message")
                    val columnIndex16 = Section.columnIndex(statement, "last_error_resumable")
                    val columnIndex17 = Section.columnIndex(statement, "created_at")
                    val columnIndex18 = Section.columnIndex(statement, "updated_at")
                    val columnIndex19 = Section.columnIndex(statement, "final_size")
                    val columnIndex20 = Section.columnIndex(statement, "expected_sha256")
                    val columnIndex21 = Section.columnIndex(statement, "headers_json")
                    val columnIndex22 = Section.columnIndex(statement, "download_group")
                    // step is called once, so only the first row is read and any later rows are
                    // ignored.
                    return if (statement.step()) {
                        val text = statement.getText(columnIndex)
                        val text2 = statement.getText(columnIndex2)
                        val text3 = statement.getText(columnIndex3)
                        val text4 = statement.getText(columnIndex4)
                        val text5 = statement.getText(columnIndex5)
                        val text6 = statement.getText(columnIndex6)
                        val text7 = statement.getText(columnIndex7)
                        val text8 = statement.getText(columnIndex8)
                        val downloadedBytes = statement.getLong(columnIndex9)
                        // Nullable columns are checked with isNull first, so SQL NULL comes back
                        // as Kotlin null.
                        val longOrNull = if (statement.isNull(columnIndex10)) null else statement.getLong(columnIndex10)
                        val text9 = if (statement.isNull(columnIndex11)) null else statement.getText(columnIndex11)
                        val text10 = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12)
                        // retry_count is read as a Long and narrowed to Int.
                        val retryCount = statement.getLong(columnIndex13).toInt()
                        val text11 = if (statement.isNull(columnIndex14)) null else statement.getText(columnIndex14)
                        val text12 = if (statement.isNull(columnIndex15)) null else statement.getText(columnIndex15)
                        // last_error_resumable is held as an integer: null stays null, 0 becomes
                        // false and any other value becomes true.
                        val resumable = if (statement.isNull(columnIndex16)) null else statement.getLong(columnIndex16).toInt()
                        DownloadRow(
                            text,
                            text2,
                            text3,
                            text4,
                            text5,
                            text6,
                            text7,
                            text8,
                            downloadedBytes,
                            longOrNull,
                            text9,
                            text10,
                            retryCount,
                            text11,
                            text12,
                            resumable?.let { it.toInt() != 0 },
                            statement.getLong(columnIndex17),
                            statement.getLong(columnIndex18),
                            if (statement.isNull(columnIndex19)) null else statement.getLong(columnIndex19),
                            if (statement.isNull(columnIndex20)) null else statement.getText(columnIndex20),
                            statement.getText(columnIndex21),
                            statement.getText(columnIndex22)
                        )
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed on every path: when a row is found, when none is
                    // found, and when a bind or read throws.
                    statement.close()
                }
            }

            3 -> {
                // Kind 3 builds a rect from the holder's offset, transformation and layout result,
                // updates the scroller horizontally with it, then places the child shifted by the
                // scroll offset.
                val holder = this.primary as LayoutHolder
                val density = this.secondary as Density3
                val placeable = this.label as Placeable
                val scope = o as PlaceableScope
                val offset = holder.offset
                val scroller = holder.scroller
                val transformation = holder.transformation
                // If there is no layout result, null is passed to sl0.C in place of its a field.
                val layoutResult = holder.layoutResultProvider.invoke() as e09?
                val rect = sl0.C(
                    scope,
                    offset,
                    transformation,
                    if (layoutResult != null) layoutResult.a else null,
                    density.layoutDirection == LayoutDirection.Rtl,
                    placeable.width
                )
                scroller.update(
                    Orientation.Horizontal,
                    rect,
                    this.count,
                    placeable.width
                )
                // The scroll offset is negated and rounded to whole pixels; e.g. an offset of 12.6
                // places the child at x = -13, with y always 0.
                scope.placeRelative(placeable, Math.round(-scroller.offsetState.floatValue()), 0)
                return Unit
            }

            else -> {
                // Every other kind places each child at its x from positions, with a y taken from
                // cross-axis alignment within count.
                val placeables = this.primary as Array<Placeable>
                val holder = this.secondary as HolderState
                val positions = this.label as IntArray
                val scope = o as PlaceableScope
                var index = 0
                for (placeable in placeables) {
                    val next = index + 1
                    // Children without RowColumnParentData, or whose crossAxisAlignment is null,
                    // fall back to holder.alignment.
                    val parentData = placeable.parentData as? RowColumnParentData;
                    val alignment = parentData?.crossAxisAlignment
                    // A child's own cross-axis alignment wins over the shared one.
                    val y =
                        if (alignment != null) {
                            // A child's own alignment is always given LayoutDirection.Ltr.
                            alignment.align(
                                this.count,
                                placeable.height,
                                LayoutDirection.Ltr
                            )
                        } else {
                            // The shared alignment takes its arguments the other way round: the
                            // child's height first, then count.
                            holder.alignment.align(placeable.height, this.count)
                        }
                    scope.place(placeable, positions[index], y)
                    index = next
                }
                return Unit
            }
        }
    }
}
