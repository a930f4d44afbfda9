/*
 * Fetches the first-purchase offer, the SKU catalog and wallet assets, and confirms purchases,
 * each returned as a Result. Each such call passes through executeLogged, which logs start and end
 * with elapsed time. It then passes through runInSession, which snapshots the login session before
 * the service call and re-checks it afterwards. A result obtained while the member, session id,
 * login state or stored credentials changed becomes a failure. Wallet and SKU payloads are checked
 * by the companion's validators, and a ValidationException thrown inside the session block ends up
 * as a failed Result.
 */
package unnamed

import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException

public class RemoteRechargeRepository(
    private val launcher: SessionRequestHandler,
    private val sessionState: SessionState2,
    private val credentialStore: DownloadUrls,
    private val appConfig: AppConfig
) {
    /**
     * Built once per repository from the launcher's service factory and shared by every endpoint
     * call below.
     */
    private val authService: AuthService =
        launcher.serviceFactory.create(AuthService::class.java)

    /**
     * The raw token goes to executeLogged only as a sensitive value, while the details string
     * carries its EventLogger.hash form.
     */
    public suspend fun confirmPurchase(tokenHash: String): Result<Unit> = executeLogged(
        operation = "repository.confirm",
        endpoint = "payment/iap/confirm",
        details = "tokenHash=${
            EventLogger.hash(
                tokenHash
            )
        } channelOrderId=null",
        sensitiveValues = listOf(tokenHash),
        describe = { "usedFallback=true" }
    ) { logger ->
        runInSession(logger, "repository.confirm", "payment/iap/confirm") {
            authService.confirmPurchase(
                ConfirmPurchaseRequest(
                    tokenHash = tokenHash
                )
            )
        }
    }

    public suspend fun fetchFirstPurchaseOffer(): Result<FirstPurchaseOffer?> {
        return executeLogged(
            operation = "repository.first_offer",
            endpoint = "asset/catalog/get_first_purchase_offer",
            describe = { offer ->
                "offer=none"
            }
        ) { logger ->
            runInSession(logger, "repository.first_offer", "asset/catalog/get_first_purchase_offer") {
                authService.getFirstPurchaseOffer()
            }
        }
    }

    public suspend fun fetchAvailableSkus(): Result<List<PurchaseItem>> {
        return executeLogged(
            operation = "repository.catalog",
            endpoint = "asset/catalog/list_available_skus",
            describe = { skus ->
                "count=${skus.size}"
            }
        ) { logger ->
            runInSession(logger, "repository.catalog", "asset/catalog/list_available_skus") {
                // onEach checks every SKU and returns the same list; the first invalid SKU throws
                // inside the block, so runCatching in runInSession yields a failed Result instead
                // of a partial list.
                authService.listAvailableSkus().onEach { sku ->
                    validateSku(sku)
                }
            }
        }
    }

    public suspend fun fetchCoinWallet(): Result<Wallet> =
        fetchWalletAsset(assetType = 1)

    public suspend fun fetchWalletAsset(assetType: Int): Result<Wallet> {
        return executeLogged(
            operation = "repository.wallet",
            endpoint = "asset/wallet/get_user_asset",
            details = "assetType=$assetType",
            describe = { wallet ->
                "assetCount=${wallet.assets.size}"
            }
        ) { logger ->
            runInSession(logger, "repository.wallet", "asset/wallet/get_user_asset", "assetType=$assetType") {
                // Parsing runs inside the session block, so a payload ValidationException becomes
                // a failed Result, and the session is re-checked only after parsing.
                parseWalletAssets(
                    response = authService.getUserAsset(
                        UserAssetRequest(
                            assetType = assetType
                        )
                    ).data
                )
            }
        }
    }

    /**
     * Logs a start entry and an end entry under one logger and returns block's Result unchanged;
     * exceptions thrown by block, as opposed to Result failures, are logged and rethrown.
     */
    public suspend fun <T> executeLogged(
        operation: String,
        endpoint: String,
        details: String = "",
        sensitiveValues: List<String> = emptyList(),
        describe: (T) -> String,
        block: suspend (EventLogger) -> Result<T>
    ): Result<T> {
        // A logger installed in the coroutine context is reused, so nested calls share it;
        // otherwise a fresh one is built for this call.
        val logger = coroutineContext[EventLogger]
            ?: EventLogger(10, null, "owner=RemoteRechargeRepository")
        val startedAt = System.nanoTime()

        logger.log(
            operation = operation,
            stage = "start",
            details = "endpoint=$endpoint $details",
            sensitiveValues = sensitiveValues
        )

        try {
            val result = block(logger)
            val error = result.exceptionOrNull()
            val summary = if (error == null) {
                // A throwing describe must not turn a success into a failure, so its exception is
                // reduced to detailsUnavailable plus the exception's simple name.
                runCatching { describe(result.getOrThrow()) }
                    .getOrElse { "detailsUnavailable=${it.javaClass.simpleName}" }
            } else {
                describeError(error)
            }
            // Integer division truncates: 2_999_999 ns gives elapsedMs=2.
            val elapsedMs = ((System.nanoTime() - startedAt) / 1_000_000L)
            logger.log(
                operation = operation,
                stage = if (error == null) "success" else "failure",
                details = "endpoint=$endpoint elapsedMs=$elapsedMs $details $summary",
                cause = error,
                sensitiveValues = sensitiveValues
            )
            return result
        } catch (cause: Throwable) {
            // Cancellation gets its own stage name, but both kinds are rethrown after logging, so
            // this method never converts a thrown exception into a Result.
            val stage = if (cause is CancellationException) "cancelled" else "exception"
            val elapsedMs = ((System.nanoTime() - startedAt) / 1_000_000L)
            logger.log(
                operation = operation,
                stage = stage,
                details = buildString {
                    append("endpoint=")
                    append(endpoint)
                    append(" elapsedMs=")
                    append(elapsedMs)
                    append(" ")
                    append(details)
                    append(" ")
                    append(describeError(cause))
                },
                cause = cause,
                sensitiveValues = sensitiveValues
            )
            throw cause
        }
    }

    /** Runs [block] through the launcher, bound to the login session that is current when it starts. */
    public suspend fun <T> runInSession(
        logger: EventLogger,
        operation: String,
        endpoint: String,
        details: String = "",
        sensitiveValues: List<String> = emptyList(),
        block: suspend () -> T
    ): Result<T> {
        // captureSession sits outside runCatching, so a missing session throws from this lambda;
        // only block's outcome is wrapped and then checked against the same snapshot.
        return launcher.executeResult {
            val session = captureSession(logger)
            ensureSessionUnchanged(session, runCatching { block() })
        }
    }

    /**
     * Snapshots member id, session id and balance session version, logs them, and throws
     * IllegalStateException through error() unless isSessionValid accepts the snapshot.
     */
    public fun captureSession(logger: EventLogger): LoginSession {
        val memberId = sessionState.currentMemberId()
        val sessionId = sessionState.userIdFlow.value
        val balanceSessionVersion = BalanceSessionVersions.instance.current()
        val session = LoginSession(sessionId, balanceSessionVersion, memberId)

        logger.log(
            operation = "repository.session",
            stage = "observed",
            details = "memberId=${session.memberId} sessionId=${session.sessionId} balanceSessionVersion=${session.balanceSessionVersion}"
        )

        if (isSessionValid(session)) {
            return session
        }
        error("No current login session")
    }

    /**
     * True only if every check passes: positive member id, LoggedIn state, live member id and
     * session id equal to the snapshot's, the same member id in the credential store, and
     * non-blank access token and session secret. A snapshot with memberId 0 or null fails at once.
     */
    public fun isSessionValid(session: LoginSession): Boolean {
        val memberId = session.memberId
        if (memberId != null && memberId > 0L) {
            if (sessionState.loginStateFlow.value == LoginState.LoggedIn) {
                if (sessionState.currentMemberId() == memberId &&
                    sessionState.userIdFlow.value == session.sessionId
                ) {
                    if (credentialStore.readMemberId() == memberId) {
                        val accessToken = DownloadUrls.readString(credentialStore, credentialStore.accessToken)
                        if (!accessToken.isNullOrBlank()) {
                            val sessionSecret = DownloadUrls.readString(credentialStore, credentialStore.sessionSecret)
                            if (!sessionSecret.isNullOrBlank()) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    public fun <T> ensureSessionUnchanged(
        session: LoginSession,
        result: Result<T>
    ): Result<T> {
        val error = result.exceptionOrNull()
        // runCatching in runInSession also catches cancellation, so it is rethrown here rather
        // than returned or replaced by the session error.
        if (error is CancellationException) {
            throw error
        }

        // Even a successful result is replaced by an IllegalStateException if the snapshot no
        // longer validates; with the session unchanged a failure passes through as is.
        return if (isSessionValid(session)) {
            result
        } else {
            Result.failure(
                IllegalStateException(
                    "Login session changed during payment request"
                )
            )
        }
    }

    public companion object {
        @JvmStatic
        fun describeError(error: Throwable): String {
            if (error is BusinessException) {
                return "errorType=" + error.javaClass.simpleName + " businessCode=" + error.businessCode
            }
            if (error is HttpException) {
                return "errorType=" + error.javaClass.simpleName + " httpStatus=" + error.statusCode()
            }
            return "errorType=" + error.javaClass.simpleName
        }

        @JvmStatic
        fun parseWalletAssets(
            response: JsonElement?,
        ): Wallet {
            if (response == null) {
                throw ValidationException("Wallet response contained no data")
            }
            // Accepts an object whose asset field is an array, or a bare array. An object without
            // asset, or a primitive, yields null and the no-asset-field error; an asset field of
            // another type fails here with its own message.
            val assetArray: JsonArray? = when (response) {
                is JsonObject -> response["asset"]?.let { element ->
                    element as? JsonArray
                        ?: throw ValidationException("Wallet asset is not an array")
                }
                is JsonArray -> response
                else -> null
            }
            if (assetArray == null) {
                throw ValidationException("Wallet response contained no asset field")
            }
            if (assetArray.isEmpty()) {
                throw ValidationException("Wallet response contained an empty asset list")
            }

            // A decoding error from AppJson.json propagates as thrown, not as a
            // ValidationException.
            val assets = assetArray.map { element ->
                AppJson.json.decodeFromJsonElement(UserAsset.serializer(), element)
            }
            // Every asset needs a non-blank id, positive assetType, status 0 or 1, a modifyTime
            // that is absent or at least 0, and a valid balance; the first failing asset throws.
            for (asset in assets) {
                if (asset.id.isBlank()) {
                    throw ValidationException("Asset id must not be blank")
                }
                if (asset.assetType <= 0) {
                    throw ValidationException("Asset type must be positive")
                }
                if (asset.status != 0 && asset.status != 1) {
                    throw ValidationException("Asset status is invalid")
                }
                val modifyTime = asset.modifyTime
                if (modifyTime != null && modifyTime < 0L) {
                    throw ValidationException(
                        "Asset modifyTime must be a non-negative Unix second timestamp when present"
                    )
                }
                validateCoinAmount(asset.balance)
            }
            // Duplicate types are rejected: types [1, 2, 1] give a set of size 2 against 3 assets.
            val assetTypes = assets.map { asset -> asset.assetType }
            if (assetTypes.toSet().size != assets.size) {
                throw ValidationException("Wallet asset types must be unique")
            }

            return Wallet(assets)
        }

        @JvmStatic
        fun validateCoinAmount(value: String) {
            // Only digit characters pass, so "-5", "+3" and "1.5" are rejected while "007" passes;
            // Char.isDigit also accepts non-ASCII decimal digits.
            if (value.isBlank() || !value.all(Char::isDigit)) {
                throw ValidationException(
                    "Coin amount must be a non-negative integer"
                )
            }

            // The BigInteger is built only as a check and discarded; a NumberFormatException
            // becomes a ValidationException that keeps the cause.
            try {
                BigInteger(value)
            } catch (cause: NumberFormatException) {
                throw ValidationException(
                    "Coin amount is out of range",
                    cause
                )
            }
        }

        @JvmStatic
        fun validateSku(sku: PurchaseItem) {
            if (sku.id.isBlank()) {
                throw ValidationException("SKU id must not be blank")
            }
            if (sku.productId.isBlank()) {
                throw ValidationException("SKU productId must not be blank")
            }
            // Price, asset increase and bonus are each checked as non-negative integer strings;
            // the first bad one throws.
            for (amount in listOf(sku.price, sku.assetIncreaseAmount, sku.bonusAmount)) {
                validateCoinAmount(amount)
            }
        }
    }
}
