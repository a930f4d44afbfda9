/*
 * Reducer that turns one fetched page of users into a new ChunkState, keeping or dropping the
 * earlier items and setting the depth one above the captured value.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ChunkMerger implements Function1 {
	public final boolean replace;
	public final RelationUsersPage source;
	public final int depth;
	public ChunkMerger(boolean replace, RelationUsersPage source, int depth) {
		this.replace = replace;
		this.source = source;
		this.depth = depth;
	}
	@Override
	public Object invoke(Object obj) {
		ChunkState state = (ChunkState) obj;
		// When replace is false, the existing items come first and the page's users are appended
		// after them; when it is true, the old items are dropped entirely.
		List users = replace ? source.getUsers() : CollectionsKt.plus(state.items, source.getUsers());
		// The has-more value comes from the page itself, not from the previous state.
		return new ChunkState(users, false, false, true, source.getHasMore(), depth + 1, null);
	}
}
