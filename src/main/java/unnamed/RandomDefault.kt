/*
 * Random source with no state of its own: each overridden draw forwards to
 * RandomHolder.defaultRandom. Java serialization writes SerializedRandom in its place through
 * writeReplace. readObject rejects direct stream reads, so deserialization has to go through that
 * replacement.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class RandomDefault : RandomHolder(0), Serializable {
  private fun readObject(input: ObjectInputStream): Unit =
    throw InvalidObjectException("Deserialization is supported via proxy only")

  private fun writeReplace(): Any = SerializedRandom

  override fun nextBits(bitCount: Int): Int = RandomHolder.defaultRandom.nextBits(bitCount)

  override fun nextInt(): Int = RandomHolder.defaultRandom.nextInt()

  override fun nextInt(from: Int, until: Int): Int = RandomHolder.defaultRandom.nextInt(from, until)

  override fun nextLong(): Long = RandomHolder.defaultRandom.nextLong()

  override fun nextLong(from: Long, until: Long): Long =
    RandomHolder.defaultRandom.nextLong(from, until)
}
