/*
 * Rebuilds a platform Menu from the ContextMenuData that actionsResourceReference returns, and
 * returns false without touching the menu when that value is null. Entries are walked in list
 * order and share two counters: order sets each added item's position, and groupId is raised only
 * by separators, so the entries after a separator fall into a new group. Built-in text actions map
 * to platform ids when they match a known key. Text classification entries become items in the
 * textAssist group and are added only on API 28 and above. Every click listener returns true,
 * which marks the click as handled.
 */
package unnamed

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ContextMenuPopulator(
    val coroutineScope: ClosableChannel,
    val actionsResourceReference: LazyResultSupplier,  // 提供当前要显示的菜单内容
    val classificationActionMode: LazyResultSupplier,
    val view: View                       // 宿主视图，用于获取 Context
) {
    fun populateMenu(menu: Menu): Boolean {
        // 获取当前菜单内容，获取不到则不显示菜单
        val contextMenu = actionsResourceReference.invoke() as ContextMenuData? ?: return false

        // 清除旧菜单项后重新填充
        menu.clear()

        // Only entries that actually add an item advance order. For the list [cut, separator,
        // copy], cut gets order 1 in group 1 and copy gets order 2 in group 2.
        var order = 1    // 当前 order 计数器
        var groupId = 1  // 当前组号，分隔线会递增组号

        for (item in contextMenu.items) {
            when (item) {
                // 文本内置操作（剪切 / 复制 / 粘贴 / 全选 / 自动填充）
                is ActionEntry -> {
                    // 按操作类型选择对应的系统 MenuItem id
                    val id = when (item.key) {
                        // Known keys reuse the platform ids so the menu gets the standard ids for
                        // these actions. Any other key takes the current order as its id, so a
                        // custom action that is the third added item gets id 3.
                        Combine.CUT -> android.R.id.cut               // 剪切
                        Combine.COPY -> android.R.id.copy             // 复制
                        Combine.PASTE -> android.R.id.paste           // 粘贴
                        Combine.SELECT_ALL -> android.R.id.selectAll  // 全选
                        Combine.AUTOFILL -> android.R.id.autofill     // 自动填充
                        else -> order  // 其他操作使用 order 作为 id
                    }

                    // The group comes from groupId, so actions separated by a SeparatorEntry land
                    // in different menu groups.
                    menu.add(groupId, id, order, item.label).apply {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        setOnMenuItemClickListener {
                            // The entry receives the populator itself, which gives its handler
                            // access to this class's fields.
                            item.onClick(this@ContextMenuPopulator)
                            true
                        }
                    }
                    // Increment after adding, so the next entry gets the next position.
                    order++
                }

                // API 28+ 才有的文本分类操作
                is ClassificationEntry -> {
                    // A skipped entry does not advance order, so the positions of later items stay
                    // contiguous.
                    if (Build.VERSION.SDK_INT < 28) continue  // 低于 API 28 不支持文本分类

                    val context = view.context
                    val classification = item.classification
                    // 子项索引：小于 0 为主操作，≥0 为对应的候选操作
                    val index = item.index

                    if (index < 0) {
                        // The main classification item uses textAssist as both its group and its
                        // id. On click it starts the classification's intent, and when that intent
                        // is null the click does nothing but still counts as handled.
                        menu.add(android.R.id.textAssist, android.R.id.textAssist, order, classification.label).apply {
                            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            setIcon(classification.icon)
                            setOnMenuItemClickListener {
                                classification.intent?.let { context.startActivity(it) }
                                true
                            }
                        }
                    } else {
                        val isAutoshowItem = index == 0  // 首项平级展示，其余折叠进溢出菜单
                        // index must be a valid position in classification.actions, otherwise this
                        // throws IndexOutOfBoundsException.
                        val action = classification.actions[index]
                        val actionBehavior = if (isAutoshowItem) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
                        // Only the first action takes the textAssist id. Later actions get
                        // Menu.NONE but stay in the textAssist group.
                        menu.add(android.R.id.textAssist, if (isAutoshowItem) android.R.id.textAssist else Menu.NONE, order, action.title).apply {
                            setShowAsAction(actionBehavior)
                            // The first action always shows an icon. Later actions show one only
                            // when shouldShowIcon() allows it.
                            if (isAutoshowItem || action.shouldShowIcon()) {
                                setIcon(action.icon.loadDrawable(context))
                            }
                            setOnMenuItemClickListener {
                                // Clicking sends the action's actionIntent rather than starting an
                                // activity.
                                action.actionIntent.send()
                                true
                            }
                        }
                    }
                    // Both branches advance order once, for the single item each adds.
                    order++
                }

                is SeparatorEntry -> {
                    // 递增组号以分隔不同类型的操作
                    groupId++
                }
            }
        }

        // true is returned even if no items were added, for example when items is empty or every
        // entry was skipped.
        return true
    }
}
