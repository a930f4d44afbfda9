package unnamed

import android.os.Build

/** Gives one value, chosen by kind: 7 the default device id, 8 the system build id. */
class Provider2(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        7 -> Combine.getAdditionalInfo().orEmpty()
        8 -> Build.ID.orEmpty()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
