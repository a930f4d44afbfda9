/*
 * Bundles five zero-argument actions over three MutableState slots, chosen by dispatchId. Case 0
 * runs at most once per flag reset: it sets the flag, cancels any stored job and invokes the
 * stored function. Cases 1 to 3 read three LayoutCoordinates and, only when all are attached,
 * measure the third and second relative to the first to build gift anchor positions, and otherwise
 * they return null. The default case resets all three states to false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class StateFunction0 implements Function0 {
    public final int dispatchId;
    public final MutableState flag;
    public final MutableState jobRef;
    public final MutableState valueRef;

    @Override
    public final Object invoke() {
        MutableState valueRef = this.valueRef;
        MutableState jobRef = this.jobRef;
        MutableState flag = this.flag;
        switch (dispatchId) {
            case 0:
                // The flag blocks repeat calls: once true, later calls return at once, so the job
                // is cancelled and the function runs at most once until the flag is cleared.
                if (((Boolean) flag.getValue()).booleanValue()) return Unit.INSTANCE;
                flag.setValue(true);
                Job h = (Job) jobRef.getValue();
                if (h != null) {
                    h.cancel(null);
                }
                // valueRef must hold a non-null Function0 here, or the call throws.
                Function0 threadGroup = (Function0) valueRef.getValue();
                threadGroup.invoke();
                return Unit.INSTANCE;
            case 1:
                LayoutCoordinates userInfo = (LayoutCoordinates) flag.getValue();
                LayoutCoordinates userInfoArrangement = (LayoutCoordinates) jobRef.getValue();
                LayoutCoordinates arrangement = (LayoutCoordinates) valueRef.getValue();
                // Any missing or detached coordinate makes the result null, so callers get null
                // until all three layouts are attached.
                if (userInfo == null || !userInfo.isAttached() || userInfoArrangement == null) {
                    return null;
                }
                if (!userInfoArrangement.isAttached() || arrangement == null || !arrangement.isAttached()) {
                    return null;
                }
                // Both boxes are taken in the first layout's local space: the top-left of the
                // third layout's box becomes one point, and the second layout's full box goes
                // alongside it to homeAnchors.
                long giftAllContainer = GiftAnchorGeometry.topLeft(userInfo.localBoundingBoxOf(arrangement, false));
                HomeGiftAnchors giftAll = GiftAnchorGeometry.homeAnchors(giftAllContainer, userInfo.localBoundingBoxOf(userInfoArrangement, false));
                return giftAll;
            case 2:
                LayoutCoordinates userInfoArrangement2 = (LayoutCoordinates) flag.getValue();
                LayoutCoordinates userInfoArrangement3 = (LayoutCoordinates) jobRef.getValue();
                LayoutCoordinates giftLayoutCoordinates = (LayoutCoordinates) valueRef.getValue();
                if (userInfoArrangement2 == null || !userInfoArrangement2.isAttached() || userInfoArrangement3 == null) {
                    return null;
                }
                if (!userInfoArrangement3.isAttached() || giftLayoutCoordinates == null || !giftLayoutCoordinates.isAttached()) {
                    return null;
                }
                // Same computation as case 1, with the states read in the same order.
                long giftArrangement = GiftAnchorGeometry.topLeft(userInfoArrangement2.localBoundingBoxOf(giftLayoutCoordinates, false));
                HomeGiftAnchors giftAnchors = GiftAnchorGeometry.homeAnchors(giftArrangement, userInfoArrangement2.localBoundingBoxOf(userInfoArrangement3, false));
                return giftAnchors;
            case 3:
                LayoutCoordinates userInfoArrangementLayout = (LayoutCoordinates) flag.getValue();
                LayoutCoordinates giftLayoutCoordinates2 = (LayoutCoordinates) jobRef.getValue();
                LayoutCoordinates userInfoGiftLayoutCoordinates = (LayoutCoordinates) valueRef.getValue();
                if (userInfoArrangementLayout == null || !userInfoArrangementLayout.isAttached() || giftLayoutCoordinates2 == null) {
                    return null;
                }
                if (!giftLayoutCoordinates2.isAttached() || userInfoGiftLayoutCoordinates == null || !userInfoGiftLayoutCoordinates.isAttached()) {
                    return null;
                }
                long userInfoArrangement4 = GiftAnchorGeometry.topLeft(userInfoArrangementLayout.localBoundingBoxOf(userInfoGiftLayoutCoordinates, false));
                // Unlike cases 1 and 2, the result comes from userInfoAnchors and is a
                // UserInfoGiftAnchors.
                UserInfoGiftAnchors anchors = GiftAnchorGeometry.userInfoAnchors(userInfoArrangement4, userInfoArrangementLayout.localBoundingBoxOf(giftLayoutCoordinates2, false));
                return anchors;
            default:
                // Writes Boolean.FALSE into all three slots and returns Unit.
                Boolean initialValue = Boolean.FALSE;
                flag.setValue(initialValue);
                jobRef.setValue(initialValue);
                valueRef.setValue(initialValue);
                return Unit.INSTANCE;
        }
    }

    public StateFunction0(MutableState flag_, MutableState jobRef_, MutableState valueRef_, int dispatchId) {
        this.dispatchId = dispatchId;
        this.flag = flag_;
        this.jobRef = jobRef_;
        this.valueRef = valueRef_;
    }
}
