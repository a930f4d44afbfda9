package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListIteratorContinuation extends SuspendFrame {
    public List items;
    public CacheLock source;
    public TencentImChatRepository current;
    public Iterator iterator;
    public int count;
    public int total;
    public int index;
    public Object result;
    public int label;
    public final SeekOffsetCalculator owner;

    public ListIteratorContinuation(SeekOffsetCalculator seekOffsetCalculator, ResumeHandle continuation) {
        super(continuation);
        this.owner = seekOffsetCalculator;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
