package unnamed

import java.util.UUID

/** Fresh ids for requests. */
object IdGenerator {
    @JvmStatic fun generate(): String = UUID.randomUUID().toString()
}
