/*
 * Configures the shared AppsFlyerLib instance with a customer ID and extra data, then turns user
 * tracking on, and dispatches tracking events. setUp writes the ID and data before it sets the
 * enabled flag and calls onStateChanged, so observers are notified only after the instance is
 * configured. handleEvent either restores an entry, with an optional toast, or sets a flag when
 * idle.
 */
package unnamed

import com.appsflyer.AppsFlyerLib
import com.zalriren.lito.R

class AppsFlyerUserSetup(
    private val appsFlyerHolder: ChannelHolder,
    private val customerId: String,
    private val additionalData: Map<String, Any?>,
    private val userTrackingState: UserTrackingState
) {
    /**
     * Each call casts holder.value to AppsFlyerLib, so a holder that holds any other type throws
     * ClassCastException here.
     */
    suspend fun setUp() {
        (appsFlyerHolder.value as AppsFlyerLib).setCustomerUserId(customerId)
        (appsFlyerHolder.value as AppsFlyerLib).setAdditionalData(additionalData)

        // The flag is set before onStateChanged runs, so the callback reads true.
        userTrackingState.enabled.set(true)
        userTrackingState.onStateChanged()
    }

    suspend fun handleEvent(
        event: TrackingEvent,
        eventHandler: EventHandler?,
        onRestore: RestoreHandler,
        propertyUpdater: ToggleState
    ) {
        when (event) {
            is RestoreTrackingEvent -> {
                // The toast is shown only when the event asks for it and a handler exists, but the
                // restore below runs in both cases.
                if (event.shouldShowToast() && eventHandler != null) {
                    eventHandler.showToast(R.string.deletion_restore_toast1.getString())
                }
                onRestore.restore(
                    event.ownerId().toRestoreKey(),
                    event.title(),
                    event.peerId(),
                    event.count()
                )
            }

            // The match is by equality, not by type, because there is no "is" check.
            IdleTrackingEvent -> {
                propertyUpdater.setFlag(true)
            }
        }
    }
}
