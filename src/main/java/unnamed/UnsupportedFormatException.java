/*
 * Reports an input format that cannot be handled, keeping the format and appending it to the
 * message after a space.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
  public final FormatType format;

  public UnsupportedFormatException(String message, FormatType formatType) {
    super(new StringBuilder(message).append(" ").append(formatType).toString());
    this.format = formatType;
  }

  public UnsupportedFormatException(FormatType formatType) {
    this("Unhandled input format:", formatType);
  }
}
