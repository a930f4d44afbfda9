package unnamed

/**
 * One request to the social Graph API; ObservableItemList batches them and TaggedValue pairs one
 * with its value.
 */
interface GraphRequestContext
