/*
 * Walks a file tree lazily with a stack of cursors. The constructor seeds the stack with a node
 * for a root directory or an entry for a root file, and marks the walk finished when the root is
 * neither. computeNext draws from the top cursor, pops exhausted ones and descends into
 * subdirectories until it has something to yield.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Objects;

public final class FileTreeIterator extends AbstractIterator {
  public final WalkOptions config;
  public final ArrayDeque stack;

  public FileTreeIterator(WalkOptions walkOptions) {
    super(0);
    this.config = walkOptions;
    ArrayDeque arrayDeque = new ArrayDeque<>();
    this.stack = arrayDeque;
    File root = walkOptions.root;
    if (root.isDirectory()) {
      arrayDeque.push(createNode(root));
    } else if (root.isFile()) {
      arrayDeque.push(new FileEntry(Objects.requireNonNull(root)));
    } else {
      this.state = 2;
    }
  }

  @Override
  public final void computeNext() {
    File nextResult;
    while (true) {
      ArrayDeque arrayDeque = this.stack;
      DirCursor cursor = (DirCursor) arrayDeque.peek();
      if (cursor == null) {
        nextResult = null;
        break;
      }
      nextResult = cursor.next();
      if (nextResult == null) {
        arrayDeque.pop();
        continue;
      }
      // Yields the cursor's own directory, any non-directory, or a directory at the depth limit;
      // with maxDepth 1 the root fills the stack, so subdirectories are yielded but never entered.
      if (nextResult.equals(cursor.dir) || !nextResult.isDirectory() || arrayDeque.size() >= this.config.maxDepth) {
        break;
      }
      arrayDeque.push(createNode(nextResult));
    }
    if (nextResult != null) {
      this.nextValue = nextResult;
      this.state = 1;
    } else {
      this.state = 2;
    }
  }

  public final TreeNode createNode(File root) {
    // Order ordinal 0 gives a top-down node, 1 a bottom-up node, and any other value reaches the
    // unreachable assertion.
    int ordinal = this.config.order.ordinal();
    if (ordinal != 0) {
      if (ordinal == 1) {
        return new BottomUpNode(this, root);
      }
      Assertions.unreachable();
      return null;
    }
    return new TopDownNode(this, root);
  }
}
