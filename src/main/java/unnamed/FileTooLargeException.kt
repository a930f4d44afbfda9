package unnamed

/** The file to upload is larger than allowed. */
class FileTooLargeException : Exception("File is too large")
