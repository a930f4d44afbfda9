package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatch on id over three state cells. Case 0 treats them as a done-flag, a job and a callback;
 * cases 1 to 3 read them as layouts; the default resets all three to false.
 */
public final class StateFunction0 implements Function0 {
    public final int dispatchId;
    public final StateCell flag;
    public final StateCell jobRef;
    public final StateCell valueRef;

    @Override
    public final Object invoke() {
        StateCell valueRef = this.valueRef;
        StateCell jobRef = this.jobRef;
        StateCell flag = this.flag;
        switch (dispatchId) {
            case 0:
                // The flag is set before the cancel and the callback, so a re-entrant or repeated
                // call returns early and the callback runs at most once until the flag is cleared.
                if (CircularCropUi.readBoolean(flag)) return Unit.INSTANCE;
                flag.setValue(true);
                CancellableTask h = (CancellableTask) jobRef.getValue();
                if (h != null) {
                    h.cancel(null);
                }
                // valueRef must hold a non-null Function0 here, or the call throws.
                Function0 threadGroup = (Function0) valueRef.getValue();
                threadGroup.invoke();
                return Unit.INSTANCE;
            case 1:
                PlacedLayout userInfo = (PlacedLayout) flag.getValue();
                PlacedLayout userInfoArrangement = (PlacedLayout) jobRef.getValue();
                PlacedLayout arrangement = (PlacedLayout) valueRef.getValue();
                // All three layouts must be non-null and attached, otherwise there are no anchors
                // and the result is null.
                if (userInfo == null || !userInfo.isAttached() || userInfoArrangement == null) {
                    return null;
                }
                if (!userInfoArrangement.isAttached() || arrangement == null || !arrangement.isAttached()) {
                    return null;
                }
                // The first value is the top-left of the first layout relative to the third; the
                // second is the first layout's bounds relative to the second.
                long giftAllContainer = userInfo.relativeBounds(arrangement, false).topLeft();
                HomeGiftAnchors giftAll = new HomeGiftAnchors(giftAllContainer, userInfo.relativeBounds(userInfoArrangement, false));
                return giftAll;
            case 2:
                PlacedLayout userInfoArrangement2 = (PlacedLayout) flag.getValue();
                PlacedLayout userInfoArrangement3 = (PlacedLayout) jobRef.getValue();
                PlacedLayout giftLayoutCoordinates = (PlacedLayout) valueRef.getValue();
                if (userInfoArrangement2 == null || !userInfoArrangement2.isAttached() || userInfoArrangement3 == null) {
                    return null;
                }
                if (!userInfoArrangement3.isAttached() || giftLayoutCoordinates == null || !giftLayoutCoordinates.isAttached()) {
                    return null;
                }
                long giftArrangement = userInfoArrangement2.relativeBounds(giftLayoutCoordinates, false).topLeft();
                HomeGiftAnchors giftAnchors = new HomeGiftAnchors(giftArrangement, userInfoArrangement2.relativeBounds(userInfoArrangement3, false));
                return giftAnchors;
            case 3:
                PlacedLayout userInfoArrangementLayout = (PlacedLayout) flag.getValue();
                PlacedLayout giftLayoutCoordinates2 = (PlacedLayout) jobRef.getValue();
                PlacedLayout userInfoGiftLayoutCoordinates = (PlacedLayout) valueRef.getValue();
                if (userInfoArrangementLayout == null || !userInfoArrangementLayout.isAttached() || giftLayoutCoordinates2 == null) {
                    return null;
                }
                if (!giftLayoutCoordinates2.isAttached() || userInfoGiftLayoutCoordinates == null || !userInfoGiftLayoutCoordinates.isAttached()) {
                    return null;
                }
                long userInfoArrangement4 = userInfoArrangementLayout.relativeBounds(userInfoGiftLayoutCoordinates, false).topLeft();
                // Same checks and geometry as cases 1 and 2, but produces UserInfoGiftAnchors.
                UserInfoGiftAnchors anchors = new UserInfoGiftAnchors(userInfoArrangement4, userInfoArrangementLayout.relativeBounds(giftLayoutCoordinates2, false));
                return anchors;
            default:
                // All three cells get Boolean false, including the ones other cases read as a job
                // or a callback.
                Boolean initialValue = Boolean.FALSE;
                flag.setValue(initialValue);
                jobRef.setValue(initialValue);
                valueRef.setValue(initialValue);
                return Unit.INSTANCE;
        }
    }

    /**
     * The cells come first in flag, job, value order; dispatchId comes last.
     */
    public StateFunction0(StateCell flag_, StateCell jobRef_, StateCell valueRef_, int dispatchId) {
        this.dispatchId = dispatchId;
        this.flag = flag_;
        this.jobRef = jobRef_;
        this.valueRef = valueRef_;
    }
}
