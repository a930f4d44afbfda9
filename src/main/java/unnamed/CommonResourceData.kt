package unnamed

/** One common resource of the list, under the name CommonResourceListData uses. */
typealias CommonResourceData = CommonResource
