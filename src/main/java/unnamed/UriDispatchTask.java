/*
 * Coroutine body that, for an HTTP URL, records an analytics page entry by restarting event
 * collection and then calls a completion callback. create copies every captured field into a new
 * instance bound to the given continuation, and invoke builds that instance and runs it at once
 * with Unit. invokeSuspend has no suspension point, so each run finishes in one call. With a null
 * URL or a non-HTTP one it returns without calling anything.
 */
package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UriDispatchTask extends hq8 implements Function2 {
    public final String url;
    public final boolean isHttp;
    public final RouteNavKey kind;
    public final Function0 onComplete;
    public final EventCollector collector;
    public final EntrySource entrySource;

    public UriDispatchTask(
            String url,
            boolean isHttp,
            RouteNavKey kind,
            Function0 onComplete,
            EventCollector collector,
            EntrySource entrySource,
            Continuation continuation) {

        super(2, continuation);

        this.url = url;
        this.isHttp = isHttp;
        this.kind = kind;
        this.onComplete = onComplete;
        this.collector = collector;
        this.entrySource = entrySource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // A fresh instance per call keeps each run's continuation separate while the captured
        // values are shared.
        return new UriDispatchTask(
                this.url,
                this.isHttp,
                this.kind,
                this.onComplete,
                this.collector,
                this.entrySource,
                continuation
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((UriDispatchTask) create(
                (kotlinx.coroutines.CoroutineScope) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

        AppUtils2.throwIfFailed(result);

        // Both conditions are needed: a null URL or a false isHttp skips the whole block,
        // onComplete included.
        if (this.url != null && this.isHttp) {

            RouteNavKey style =
                    this.kind;

            // When kind is null, no entry is recorded, but onComplete still runs.
            if (style != null) {

                Uri uri =
                        Uri.parse(
                                this.url
                        );

                String rawUri =
                        uri.toString();

                // The entry pairs the source with the parsed URI's text.
                AnalyticsPageEntry entry =
                        new AnalyticsPageEntry(
                                this.entrySource,
                                rawUri
                        );

                EventCollector collector =
                        this.collector;

                collector.restartCollection(
                        style,
                        true,
                        entry
                );
            }

            // Runs for every non-null HTTP URL, whether or not collection was restarted.
            this.onComplete.invoke();

            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
