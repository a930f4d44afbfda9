package unnamed

/**
 * One piece of a LookupTable: the table holds an array of them and a fallback piece.
 */
interface LookupPiece
