/*
 * Holds a nickname as a SaveResult; equality and hashing go by that value.
 */
package unnamed

data class SaveSuccess(val nickname: String): SaveResult
