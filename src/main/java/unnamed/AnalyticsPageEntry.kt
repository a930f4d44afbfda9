package unnamed

public class AnalyticsPageEntry(
    public val entrySource: EntrySource = EntrySource.UNKNOWN
    ,
    public val entryUrl: String? = null
    
)
{
	/**
	 * The form with a defaults mask: bit 1 gives entrySource its default, bit 2 entryUrl. For
	 * example (BUTTON, 2) keeps BUTTON with no URL, and (null, 3) is the default entry.
	 */
	constructor(entrySource: EntrySource?, defaults: Int) : this(
		if (defaults and 1 != 0) EntrySource.UNKNOWN else entrySource!!,
		null,
	)

	override fun equals (other:Any?): Boolean {
		if (this===other){ return true }
		if (other !is AnalyticsPageEntry) return false
		if (!(this.entrySource==other.entrySource)){ return false }
 		if (!(this.entryUrl==other.entryUrl)){ return false }
		return true
	}

	override fun hashCode (): Int {
		// Source hash times 31 plus URL hash, with a null URL adding 0; e.g. source hash 2 and a
		// null URL give 62.
		var result:Int = this.entrySource.hashCode()*31
		result = result+ if( this.entryUrl!=null){this.entryUrl.hashCode()} else{0}
		return result
	}

	override fun toString (): String {
		return "AnalyticsPageEntry(entrySource="+this.entrySource+", entryUrl="+this.entryUrl+")"
	}


}
