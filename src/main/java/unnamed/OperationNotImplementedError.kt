/*
 * An Error raised for an operation that is not implemented.
 */
package unnamed

class OperationNotImplementedError(
  message: String = "An operation is not implemented.",
) : Error(message)
