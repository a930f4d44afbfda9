/*
 * Holds the full state of one download: identity and dedupe keys, source URL and paths, priority
 * and status, byte progress, server validators, retry and error state, timestamps, expected hash,
 * headers and group. Equality, hashing and text form all cover the same twenty fields in
 * declaration order, so two records match only when every field matches. As a plain class it has
 * no copy method, so a changed record has to be built with the constructor.
 */
package unnamed

public class DownloadRecord(
    public val id: String,
    public val dedupeKey: String,
    public val requestFingerprint: String,
    public val url: String,
    public val destinationPath: String,
    public val tempPath: String,
    public val priority: DownloadPriority,
    public val status: DownloadStatus,
    public val downloadedBytes: Long,
    public val totalBytes: Long?,
    public val etag: String?,
    public val lastModified: String?,
    public val retryCount: Int,
    public val lastError: DownloadError?,
    public val createdAt: Long,
    public val updatedAt: Long,
    public val finalSize: Long?,
    public val expectedSha256: String?,
    public val headers: Map<String, String>,
    public val group: NamedItem,
)
{
	/**
	 * Returns at the first differing field; nullable fields match when both are null, and headers
	 * match by map content regardless of entry order.
	 */
	override fun equals (other:Any?): Boolean {
		if (this===other){ return true }
		if (other !is DownloadRecord) return false
		if (!(this.id==other.id)){ return false }
 		if (!(this.dedupeKey==other.dedupeKey)){ return false }
 		if (!(this.requestFingerprint==other.requestFingerprint)){ return false }
 		if (!(this.url==other.url)){ return false }
 		if (!(this.destinationPath==other.destinationPath)){ return false }
 		if (!(this.tempPath==other.tempPath)){ return false }
 		if (!(this.priority==other.priority)){ return false }
 		if (!(this.status==other.status)){ return false }
 		if (!(this.downloadedBytes==other.downloadedBytes)){ return false }
 		if (!(this.totalBytes==other.totalBytes)){ return false }
 		if (!(this.etag==other.etag)){ return false }
 		if (!(this.lastModified==other.lastModified)){ return false }
 		if (!(this.retryCount==other.retryCount)){ return false }
 		if (!(this.lastError==other.lastError)){ return false }
 		if (!(this.createdAt==other.createdAt)){ return false }
 		if (!(this.updatedAt==other.updatedAt)){ return false }
 		if (!(this.finalSize==other.finalSize)){ return false }
 		if (!(this.expectedSha256==other.expectedSha256)){ return false }
 		if (!(this.headers==other.headers)){ return false }
 		if (!(this.group==other.group)){ return false }
		return true
	}

	/**
	 * Folds the fields with the usual multiply-by-31 scheme, in the same order equals checks them;
	 * Int overflow simply wraps, so equal records always hash alike.
	 */
	override fun hashCode (): Int {
		var result:Int = this.id.hashCode()
		result = result*31+this.dedupeKey.hashCode()
		result = result*31+this.requestFingerprint.hashCode()
		result = result*31+this.url.hashCode()
		result = result*31+this.destinationPath.hashCode()
		result = result*31+this.tempPath.hashCode()
		result = result*31+this.priority.hashCode()
		result = result*31+this.status.hashCode()
		result = result*31+this.downloadedBytes.hashCode()
		// A null totalBytes adds 0, the same as 0L, so null and zero hash alike while equals still
		// tells them apart.
		result = result*31+ if( this.totalBytes!=null){this.totalBytes.hashCode()} else{0}
		result = result*31+ if( this.etag!=null){this.etag.hashCode()} else{0}
		result = result*31+ if( this.lastModified!=null){this.lastModified.hashCode()} else{0}
		// Adds retryCount directly, which equals its Int hash.
		result = result*31+this.retryCount
		result = result*31+ if( this.lastError!=null){this.lastError.hashCode()} else{0}
		result = result*31+this.createdAt.hashCode()
		result = result*31+this.updatedAt.hashCode()
		result = result*31+ if( this.finalSize!=null){this.finalSize.hashCode()} else{0}
		result = result*31+ if( this.expectedSha256!=null){this.expectedSha256.hashCode()} else{0}
		// The map hash sums its entry hashes, so header insertion order does not change it.
		result = result*31+this.headers.hashCode()
		result = result*31+this.group.hashCode()
		return result
	}

	/**
	 * Lists every field as name=value; nulls print as null.
	 */
	override fun toString (): String {
		return "DownloadRecord(id="+ this.id+", dedupeKey="+this.dedupeKey+", requestFingerprint="+this.requestFingerprint+", url="+this.url+", destinationPath="+this.destinationPath+", tempPath="+this.tempPath+", priority="+this.priority+", status="+this.status+", downloadedBytes="+this.downloadedBytes+", totalBytes="+this.totalBytes+", etag="+this.etag+", lastModified="+this.lastModified+", retryCount="+this.retryCount+", lastError="+this.lastError+", createdAt="+this.createdAt+", updatedAt="+this.updatedAt+", finalSize="+this.finalSize+", expectedSha256="+this.expectedSha256+", headers="+this.headers+", group="+this.group+")"
	}


}
