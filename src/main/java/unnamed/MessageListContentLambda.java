package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The message list body, moved unchanged out of ScreenLambda (its kind 2; kinds 0 and 1 are the login screen).
 * No caller in the tree constructs it yet.
 */
public final class MessageListContentLambda implements TriFunction {
    public final int kind;
    public final Function0 callback;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    /**
     * Kind 2 draws the message list. Fields are filled in parameter order, and function0 goes
     * last, into callback.
     */
    public MessageListContentLambda(MessageListUiState messageListUiState, MutableState mutableState, Context context, SessionViewModel2 sessionViewModel2, FeedLoader feedLoader, TriFunction triFunction, ud launcher, MutableState mutableState2, MutableState mutableState3, Function0 function0) {
        this.kind = 2;
        this.first = messageListUiState;
        this.second = mutableState;
        this.third = context;
        this.fourth = sessionViewModel2;
        this.fifth = feedLoader;
        this.sixth = triFunction;
        this.seventh = launcher;
        this.eighth = mutableState2;
        this.ninth = mutableState3;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Modifier.Companion companion = tu5.b;
        Object empty = mi1.a;
        Object ninth = this.ninth;
        Object eighth = this.eighth;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // kind selects which screen content this lambda renders
        switch (kind) {
            // Runs for kind 2 and, since this is the default, for any other kind value.
            default:
                {
                    MessageListUiState messageListUiState = (MessageListUiState) first;
                    MutableState mutableState2 = (MutableState) second;
                    Context context2 = (Context) third;
                    SessionViewModel2 sessionViewModel2 = (SessionViewModel2) fourth;
                    FeedLoader feedLoader = (FeedLoader) fifth;
                    TriFunction triFunction = (TriFunction) sixth;
                    ud launcher = (ud) seventh;
                    MutableState mutableState3 = (MutableState) eighth;
                    MutableState mutableState4 = (MutableState) ninth;
                    Modifier contentModifier = (Modifier) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    contentModifier.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(contentModifier) ? 4 : 2;
                    }
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        Modifier columnModifier = contentModifier.then(ge8.c);
                        MeasurePolicy columnPolicy = nc1.a(ah4.c_2, pz2.t, composer, 0);
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = o21.Y(composer, columnModifier);
                        gi1.Q.getClass();
                        Function0 nodeConstructor = fi1.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = fi1.f;
                        bf0.T(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = fi1.e;
                        bf0.T(composer, localMap, setLocalMap);
                        Integer compoundKeyHashValue = compoundKeyHash;
                        Function2 setKeyHash = fi1.g;
                        bf0.T(composer, compoundKeyHashValue, setKeyHash);
                        Function1 setToolingKeyHash = fi1.h;
                        bf0.O(composer, setToolingKeyHash);
                        Function2 setModifier = fi1.d;
                        bf0.T(composer, materialized, setModifier);
                        Modifier headerModifier = yk4.J(ge8.d(companion, 1.0F), 15.0F, 0.0F, 1.0F, 0.0F, 10);
                        Alignment.Vertical verticalAlignment = pz2.r;
                        MeasurePolicy rowPolicy = pt7.a(ah4.a, verticalAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = o21.Y(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, rowPolicy, setMeasurePolicy);
                        bf0.T(composer, rowLocalMap, setLocalMap);
                        xt0.r(rowKeyHash, composer, setKeyHash, composer, setToolingKeyHash);
                        bf0.T(composer, rowMaterialized, setModifier);
                        String title = m0a.Y(R.string.home_main_button3, composer);
                        long textColor = ac1.B;
                        long fontSize = yk4.w(18);
                        long lineHeight = yk4.w(22);
                        FontWeight fontWeight = wa3.d;
                        w09 titleStyle = new w09(0L, 0L, null, 0L, 0, 0, 0L, new bu6(), null, 16252927);
                        a09.b(title, new LayoutWeightElement(1.0F, true), textColor, fontSize, fontWeight, 0L, null, null, lineHeight, 0, false, 0, 0, titleStyle, composer, 1597440, 48,
                                128936);
                        // The header action captures all four of callback, sessionViewModel2,
                        // feedLoader and messageListUiState. A change in any one of them rebuilds
                        // it.
                        boolean changedInstance = composer.changedInstance(sessionViewModel2) | composer.changed(feedLoader) | composer.changedInstance(messageListUiState);
                        Function0 function014 = this.callback;
                        boolean changedAll = changedInstance | composer.changed(function014);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedAll || rememberedValue == empty) {
                            rememberedValue = new DispatchTask2(function014, sessionViewModel2, feedLoader, messageListUiState, 11);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        il5.i((Function0) rememberedValue, ge8.k(companion, 48.0F), false, null, null, HomeScreenSingletons.headerButtonIcon, composer, 1572912, 60);
                        composer.endNode();
                        // The prompt shows only while mutableState2 holds false and the UI state
                        // has not recorded a dismissal. Either condition alone hides it.
                        boolean showNotificationPrompt = !(Boolean) mutableState2.getValue() && !messageListUiState.notificationPromptDismissed;
                        if (showNotificationPrompt) {
                            composer.startReplaceGroup(-1735717437);
                            // The prompt action captures context2 and mutableState2, so both are
                            // part of its change check.
                            boolean changedPrompt = composer.changed(mutableState2) | composer.changedInstance(context2);
                            Object rememberedValue2 = composer.rememberedValue();
                            if (changedPrompt || rememberedValue2 == empty) {
                                rememberedValue2 = new NotificationPromptAction(context2, mutableState2, 0);
                                composer.updateRememberedValue(rememberedValue2);
                            }
                            Function0 function015 = (Function0) rememberedValue2;
                            boolean changedViewModel = composer.changedInstance(sessionViewModel2);
                            Object rememberedValue3 = composer.rememberedValue();
                            if (changedViewModel || rememberedValue3 == empty) {
                                rememberedValue3 = new BoundMethodReference(0, sessionViewModel2, SessionViewModel2.class, "dismissNotificationPrompt",
                                        "dismissNotificationPrompt()V", 0, 17);
                                composer.updateRememberedValue(rememberedValue3);
                            }
                            MessageListKt.NotificationPrompt(function015, (Function0) (us4) rememberedValue3, null, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1735359945);
                            composer.endReplaceGroup();
                        }
                        // The stopped-login notice shows only when auto-login is blocked and at
                        // least one conversation exists. With an empty list it stays hidden.
                        if (messageListUiState.isAutoLoginBlocked && !messageListUiState.conversations.isEmpty()) {
                            composer.startReplaceGroup(-1735249988);
                            a09.b(m0a.Y(R.string.im_automatic_login_stopped, composer), yk4.G(ge8.d(companion, 1.0F), 24.0F, 12.0F),
                                    textColor, 0L, null, 0L, null, new ix8(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 261112);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1734933385);
                            composer.endReplaceGroup();
                        }
                        List conversations = messageListUiState.conversations;
                        boolean isInitialLoading = messageListUiState.isInitialLoading;
                        boolean isAutoLoginBlocked = messageListUiState.isAutoLoginBlocked;
                        boolean hasLoadError = messageListUiState.hasLoadError;
                        boolean isRefreshing = messageListUiState.isRefreshing;
                        boolean isLoadingMore = messageListUiState.isLoadingMore;
                        boolean hasMoreConversations = messageListUiState.hasMoreConversations;
                        long paginationVersion = messageListUiState.paginationVersion;
                        Set replyRewardIds = messageListUiState.replyRewardConversationIds;
                        jw4 listWeight = new LayoutWeightElement(1.0F, true);
                        // List spacing drops from 5 to 3 while the notification prompt is shown.
                        float listSpacing = showNotificationPrompt ? 3.0F : 5.0F;
                        // Unboxed only by the callee, so a null stored in mutableState3 is passed
                        // on as null.
                        Long value = (Long) mutableState3.getValue();
                        boolean changedRefresh = composer.changedInstance(sessionViewModel2);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changedRefresh || rememberedValue4 == empty) {
                            // The refresh and load-more references capture only sessionViewModel2,
                            // so that is their only key.
                            rememberedValue4 = new BoundMethodReference(0, sessionViewModel2, SessionViewModel2.class, "refreshConversations", "refreshConversations()V", 0, 18);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        us4 refreshReference = (us4) rememberedValue4;
                        boolean changedLoadMore = composer.changedInstance(sessionViewModel2);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changedLoadMore || rememberedValue5 == empty) {
                            rememberedValue5 = new BoundMethodReference(0, sessionViewModel2, SessionViewModel2.class, "loadMoreConversations", "loadMoreConversations()V", 0, 19);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        us4 loadMoreReference = (us4) rememberedValue5;
                        Function0 onRefresh = (Function0) refreshReference;
                        Function0 onLoadMore = (Function0) loadMoreReference;
                        // Keyed on all four values the item action captures, including
                        // triFunction.
                        boolean changedInstance7 = composer.changedInstance(sessionViewModel2) | composer.changed(feedLoader) | composer.changedInstance(messageListUiState) | composer.changed(triFunction);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (changedInstance7 || rememberedValue6 == empty) {
                            rememberedValue6 = new SwitchingFunction1(triFunction, sessionViewModel2, feedLoader, messageListUiState, 14);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        Function1 function13 = (Function1) rememberedValue6;
                        boolean changed3 = composer.changedInstance(launcher) | composer.changedInstance(sessionViewModel2) | composer.changedInstance(messageListUiState);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changed3 || rememberedValue7 == empty) {
                            rememberedValue7 = new SwitchLambda(launcher, sessionViewModel2, messageListUiState, 26);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        Function1 function14 = (Function1) rememberedValue7;
                        // Keyed only on mutableState3, the single state this callback captures.
                        boolean changedInstance8 = composer.changed(mutableState3);
                        Object rememberedValue8 = composer.rememberedValue();
                        if (changedInstance8 || rememberedValue8 == empty) {
                            rememberedValue8 = new CutFunction(mutableState3, 2);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        Function1 function15 = (Function1) rememberedValue8;
                        // Keyed on both states this callback captures, so replacing either one
                        // rebuilds it.
                        boolean changedInstance9 = composer.changed(mutableState4) | composer.changed(mutableState3);
                        Object rememberedValue9 = composer.rememberedValue();
                        if (changedInstance9 || rememberedValue9 == empty) {
                            rememberedValue9 = new PairedStateCallback(mutableState4, mutableState3, 3);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        MessageListKt.ConversationList(conversations, isInitialLoading, hasLoadError, isRefreshing, isLoadingMore, hasMoreConversations, feedLoader, replyRewardIds,
                                listWeight, isAutoLoginBlocked, paginationVersion, listSpacing, value, onRefresh, onLoadMore, function13,
                                function14, function15, (Function1) rememberedValue9, composer, 0);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
