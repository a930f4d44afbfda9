package unnamed

/**
 * One end of a Selection; equal handles make equal selections.
 */
interface SelectionHandle
