package unnamed

import java.io.File
import java.io.IOException

/** Kind 2: a directory the log walk cannot read is skipped with a warning. */
class WalkErrorLambdas(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(file: Any?, error: Any?): Any? {
        Logger2.warn("Skipping unreadable log directory " + (file as File).path + ": " + (error as IOException).message)
        return Unit
    }
}
