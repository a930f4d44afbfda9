package unnamed

/**
 * Every call sends its payload in PlainBase64 mode and returns its result wrapped in ApiResponse.
 */
interface RelationApi {

    /**
     * Block and unblock both return BlockResult, so the result alone does not show which call
     * produced it.
     */
    @ApiPath("api/v1/relation/block")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun block(@Payload body: Map<String, String>): ApiResponse<BlockResult>

    @ApiPath("api/v1/relation/unblock")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun unblock(@Payload body: Map<String, String>): ApiResponse<BlockResult>

    /**
     * Get blocked users list.
     */
    @ApiPath("api/v1/relation/blocked")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchBlocked(@Payload body: BlockedUsersRequest): ApiResponse<BlockedUsersResponse>

    /**
     * Get friends list.
     */
    @ApiPath("api/v1/relation/friends")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchFriends(@Payload body: FriendsRequest): ApiResponse<RelationListResponse>

    /**
     * Get following list.
     */
    @ApiPath("api/v1/relation/following")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchFollowing(@Payload body: CoroutineScopeValue): ApiResponse<RelationListResponse>

    /**
     * Get followers list.
     */
    @ApiPath("api/v1/relation/followers")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchFollowers(@Payload body: CoroutineScopeValue): ApiResponse<RelationListResponse>

    /**
     * Follow and unfollow share FollowResult; the calling method is what tells them apart.
     */
    @ApiPath("api/v1/relation/follow")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun follow(@Payload body: Map<String, String>): ApiResponse<FollowResult>

    @ApiPath("api/v1/relation/unfollow")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun unfollow(@Payload body: Map<String, String>): ApiResponse<FollowResult>

    /**
     * Get follow/friends counter.
     */
    @ApiPath("api/v1/relation/counter")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchCounter(@Payload body: Map<String, String>): ApiResponse<RelationCounter>
}
