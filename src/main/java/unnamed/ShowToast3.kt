/*
 * Message holder whose toString prints the name ShowToast, not ShowToast3.
 */
package unnamed

data class ShowToast3(val message: String) {
    override fun toString(): String = "ShowToast(message=$message)"
}
