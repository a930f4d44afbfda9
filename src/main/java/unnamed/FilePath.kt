/*
 * Holds a path as raw bytes and works out its segments, name, parent, relative form and drive
 * letter by scanning those bytes for `/` and `\`. The root length comes from PathSeparators.
 * segmentBytes does the splitting that relativeTo compares, while name and parent look for the
 * last separator themselves. Equality, hashing and ordering all use the bytes as they are, so
 * `a/b` and `a\b` are unequal. Strings and Files are made by decoding the bytes as UTF-8.
 */
package unnamed

import java.io.File

/**
 * A file system path held as its encoded bytes. Both `/` and `\` separate segments.
 */
public class FilePath(public val bytes: Bytes) : Comparable<FilePath> {

    /** The segments after the root, split at `/` and `\`. */
    public fun segmentBytes(): ArrayList<Bytes> {
        val result = ArrayList<Bytes>()
        // A root length of -1 is treated as having no root, so splitting starts at 0. Otherwise
        // splitting starts after the root, and one more backslash right after it is skipped.
        var index = PathSeparators.rootLength(this)
        if (index == -1) {
            index = 0
        } else if (index < bytes.size && bytes.getByte(index) == '\\'.code.toByte()) {
            index++
        }
        val end = bytes.size
        var segmentStart = index
        // Each separator closes the current segment, so repeated separators give empty segments: a
        // rootless `a//b` yields `a`, an empty segment, and `b`.
        while (index < end) {
            if (bytes.getByte(index) == '/'.code.toByte() || bytes.getByte(index) == '\\'.code.toByte()) {
                result.add(bytes.substring(segmentStart, index))
                segmentStart = index + 1
            }
            index++
        }
        // A trailing separator adds no final empty segment, so `a/b/` yields only `a` and `b`.
        if (segmentStart < bytes.size) {
            result.add(bytes.substring(segmentStart, bytes.size))
        }
        return result
    }

    /** The last segment; empty for a bare volume such as `C:`. */
    public fun name(): String {
        var result = bytes
        // A backslash is looked for only when there is no forward slash at all, so `a/b\c` gives
        // the name `b\c`.
        var lastSlash = bytes.lastIndexOf(PathSeparators.slash)
        if (lastSlash == -1) {
            lastSlash = bytes.lastIndexOf(PathSeparators.backslash)
        }
        if (lastSlash != -1) {
            result = bytes.substring(lastSlash + 1)
        } else if (volumeLetter() != null && bytes.size == 2) {
            result = Bytes.EMPTY
        }
        return result.utf8()
    }

    /** The path without its last segment, or null for roots, `.` and paths ending in `..`. */
    public fun parent(): FilePath? {
        val dot = PathSeparators.dot
        if (bytes == dot) return null
        val slash = PathSeparators.slash
        if (bytes == slash) return null
        val backslash = PathSeparators.backslash
        if (bytes == backslash) return null

        val dotDot = PathSeparators.dotDot
        // The last two bytes must be `..` and must be either the whole path or follow a separator.
        // So `a/..` matches and `a..` does not.
        val lastSegmentIsDotDot =
            bytes.rangeEquals(bytes.size - dotDot.size, dotDot, dotDot.size) &&
                (bytes.size == 2 ||
                    bytes.rangeEquals(bytes.size - 3, slash, 1) ||
                    bytes.rangeEquals(bytes.size - 3, backslash, 1))
        if (lastSegmentIsDotDot) return null

        var lastSlash = bytes.lastIndexOf(slash)
        if (lastSlash == -1) {
            lastSlash = bytes.lastIndexOf(backslash)
        }
        // A drive path whose last separator is at index 2, such as `C:\x`, gets `C:\` as its
        // parent. `C:\` itself has none. A `C:/x` path never gets here because volumeLetter
        // rejects any `/`.
        if (lastSlash == 2 && volumeLetter() != null) {
            if (bytes.size != 3) {
                return FilePath(bytes.substring(0, 3))
            }
            return null
        }
        // A path that starts with a backslash and whose last separator is at index 1, such as
        // `\\server`, has no parent.
        if (lastSlash == 1 && bytes.rangeEquals(0, backslash, backslash.size)) {
            return null
        }
        // With no separator the parent is `.`. A separator at index 0 keeps it, so `/a` gives `/`.
        // Otherwise everything before the last separator is kept, so `a/b` gives `a`.
        if (lastSlash != -1 || volumeLetter() == null) {
            if (lastSlash == -1) {
                return FilePath(dot)
            }
            if (lastSlash == 0) {
                return FilePath(bytes.substring(0, 1))
            }
            return FilePath(bytes.substring(0, lastSlash))
        }
        // Only drive paths without any separator reach this line: `C:foo` gives `C:`, while a bare
        // `C:` gives null.
        if (bytes.size != 2) {
            return FilePath(bytes.substring(0, 2))
        }
        return null
    }

    override fun compareTo(other: FilePath): Int = bytes.compareTo(other.bytes)

    /** This path expressed relative to [other]; both must share the same root. */
    public fun relativeTo(other: FilePath): FilePath {
        val otherBytes = other.bytes
        val rootLength = PathSeparators.rootLength(this)
        val root = if (rootLength == -1) null else FilePath(bytes.substring(0, rootLength))
        val otherRootLength = PathSeparators.rootLength(other)
        val otherRoot = if (otherRootLength != -1) FilePath(otherBytes.substring(0, otherRootLength)) else null
        // Roots are compared as FilePath bytes, and two rootless paths pass because both are null.
        require(root == otherRoot) {
            "Paths of different roots cannot be relative to each other: $this and $other"
        }

        val thisSegments = segmentBytes()
        val otherSegments = other.segmentBytes()
        val minSize = minOf(thisSegments.size, otherSegments.size)
        var firstNewSegmentIndex = 0
        // Counts the leading segments that both paths share.
        while (firstNewSegmentIndex < minSize &&
            thisSegments[firstNewSegmentIndex] == otherSegments[firstNewSegmentIndex]
        ) {
            firstNewSegmentIndex++
        }
        // Equal segments and equal byte length give `.`. For example, `a/b` against `a\b` has the
        // same segments and the same size.
        if (firstNewSegmentIndex == minSize && bytes.size == otherBytes.size) {
            return PathFactory.of(".")
        }
        // Each segment of other past the shared prefix becomes one `..` step. Such a step cannot
        // undo a `..` in other, so those inputs are rejected.
        require(otherSegments.subList(firstNewSegmentIndex, otherSegments.size).indexOf(PathSeparators.dotDot) == -1) {
            "Impossible relative path to resolve: $this and $other"
        }
        if (otherBytes == PathSeparators.dot) {
            return this
        }

        val buffer = BytesBuffer(0)
        // The separator is taken from other first, then from this path, then from the platform
        // separator.
        val slash = PathSeparators.slashOf(other)
            ?: PathSeparators.slashOf(this)
            ?: PathSeparators.toSlash(DIRECTORY_SEPARATOR)
        // For this path `a/b/c` against `a/d` with `/`, one segment is shared. The buffer becomes
        // `../b/c/` before toPath builds the result.
        for (index in firstNewSegmentIndex until otherSegments.size) {
            buffer.write(PathSeparators.dotDot)
            buffer.write(slash)
        }
        for (index in firstNewSegmentIndex until thisSegments.size) {
            buffer.write(thisSegments[index])
            buffer.write(slash)
        }
        return PathSeparators.toPath(buffer, false)
    }

    /** Resolves [child] against this path without normalizing. */
    public fun resolve(child: String): FilePath {
        val buffer = BytesBuffer(0)
        buffer.writeUtf8(child)
        // The child's UTF-8 bytes are built into a path first, then handed to
        // PathSeparators.resolve together with this path.
        return PathSeparators.resolve(this, PathSeparators.toPath(buffer, false), false)
    }

    override fun equals(other: Any?): Boolean = other is FilePath && other.bytes == bytes

    /** The Windows drive letter of this path, or null if it has none. */
    public fun volumeLetter(): Char? {
        // Any forward slash rules out a drive letter. Byte 0 is cast straight to a Char, and only
        // ASCII letters pass.
        if (bytes.indexOf(PathSeparators.slash) != -1) return null
        if (bytes.size < 2) return null
        if (bytes.getByte(1) != ':'.code.toByte()) return null
        val letter = bytes.getByte(0).toInt().toChar()
        if (letter !in 'a'..'z' && letter !in 'A'..'Z') return null
        return letter
    }

    override fun hashCode(): Int = bytes.hashCode()

    public fun toFile(): File = File(bytes.utf8())

    override fun toString(): String = bytes.utf8()

    public companion object {
        /** The platform's name separator, [File.separator]. */
        @JvmField
        public val DIRECTORY_SEPARATOR: String = File.separator
    }
}
