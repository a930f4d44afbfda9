/*
 * Packs four unrelated one-argument callbacks into one Function1, chosen by mode. They are: a
 * database update bound from a timestamp and a set of ids, a chat load task factory, a drawing
 * routine that scales around the canvas centre and draws a painter, and a message-history request.
 * The fields first, second and timestamp are read with different types in each mode, so each
 * instance must be built with values that match its mode. invoke() rethrows any throwable
 * unchanged, checked ones included.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImSdkTask implements Function1 {

    /**
     * Modes 0, 1 and 2 select their own branches; 3 and any other value run the history-loading
     * branch.
     */
    public final int mode;
    public final Object first;
    public final long timestamp;
    public final Object second;

    /**
     * Constructor for the drawing mode: it always sets mode 2 and stores the accent colour in the
     * timestamp field.
     */
    public ImSdkTask(StateHolder seekProgress, MirroredPainter glowPresets, long accentColor) {
        this.mode = 2;
        this.first = seekProgress;
        this.second = glowPresets;
        this.timestamp = accentColor;
    }

    /**
     * General constructor. The values passed as first and second must match the casts used by the
     * chosen mode.
     */
    public ImSdkTask(int mode, long timestamp, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.timestamp = timestamp;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (this.mode) {
                case 0: {
                    String sql = (String) this.first;
                    long since = this.timestamp;
                    Set excludeGroupIds = (LinkedHashSet) this.second;
                    DbConnection connection = (DbConnection) p1;
                    connection.getClass();
                    // Parameter 1 is the since timestamp, and the excluded ids fill parameters 2
                    // onward in the set's insertion order. With two ids, for example, the SQL must
                    // have exactly three placeholders.
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, since);
                        Iterator iterator = excludeGroupIds.iterator();
                        int i = 2;
                        while (iterator.hasNext()) {
                            statement.bindText(i, (String) iterator.next());
                            i++;
                        }
                        // The statement is stepped once and the changed-row count is read from the
                        // connection. The finally closes the statement even when binding or
                        // stepping throws.
                        statement.step();
                        return TypefaceCreator.getChangedRowCount(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    ChatMessageViewModel vm = (ChatMessageViewModel) this.first;
                    long groupId = this.timestamp;
                    LoadingState loading = (LoadingState) this.second;
                    ((ChatScope) p1).getClass();
                    return new ChatLoadTask(vm, groupId, loading);
                }
                case 2: {
                    StateHolder seekProgress = (StateHolder) this.first;
                    MirroredPainter glowPresets = (MirroredPainter) this.second;
                    long accentColor = this.timestamp;
                    PaintScope drawScope = (PaintScope) p1;
                    drawScope.getClass();
                    // 52 converted to pixels is used below as both the width and the height of the
                    // painter's drawing size.
                    float strokeWidthPx = drawScope.toPx(52.0F);
                    PaintContext drawContext = drawScope.getDrawContext();
                    long previousSize = drawContext.getSize();
                    // The size is captured and the canvas saved before scaling. The finally hands
                    // the context and that size to DrawTransforms.restore even if drawing throws.
                    drawContext.getCanvas().save();
                    try {
                        PaintTransform transform = (PaintTransform) drawContext.transform;
                        PaintContext transformContext = (PaintContext) transform.context;
                        // Both axes read the same seekProgress value, so the scaling is uniform.
                        float scaleX = ((Number) seekProgress.getValue()).floatValue();
                        float scaleY = ((Number) seekProgress.getValue()).floatValue();
                        // The size long holds the width's float bits in its high 32 bits and the
                        // height's in its low 32 bits. Halving each gives the centre, so a 200×100
                        // area pivots at (100, 50).
                        float pivotX = Float.intBitsToFloat((int) (transformContext.getSize() >> 32)) / 2.0F;
                        float pivotY = Float.intBitsToFloat((int) (transformContext.getSize() & 0xffffffffL)) / 2.0F;
                        // Pivot packed as two float bit patterns in one long
                        transform.scale(scaleX, scaleY,
                                (long) Float.floatToRawIntBits(pivotX) << 32 | Float.floatToRawIntBits(pivotY) & 0xffffffffL);
                        long widthBits = Float.floatToRawIntBits(strokeWidthPx);
                        // The size argument repeats strokeWidthPx in both halves, so the painter
                        // draws into a square.
                        PainterDrawing.draw(glowPresets, drawScope,
                                Float.floatToRawIntBits(strokeWidthPx) & 0xffffffffL | widthBits << 32,
                                new TintFilter(5, accentColor), 2);
                    } finally {
                        DrawTransforms.restore(drawContext, previousSize);
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                default: {
                    V2TIMValueCallback callback = (V2TIMValueCallback) p1;
                    TencentImChatRepository repo = (TencentImChatRepository) this.first;
                    long since = this.timestamp;
                    ConversationState state = (ConversationState) this.second;
                    callback.getClass();
                    // Requests history since the timestamp for the conversation's id. The result
                    // goes to the callback, so this branch returns Unit at once.
                    repo.session.loadHistoryMessages(since, state.id, callback);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow$ throws the original throwable without wrapping it. Because the generic cast
            // is erased, checked exceptions pass through invoke() without being declared.
            throw rethrow$(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
