/*
 * Returns a suspend receiver lambda that passes its PipelineTarget and every argument to
 * PipelineRunner.collect.
 */
package unnamed

fun observe(
    scope: CoroutineScope,
    source: StateSource,
    initKey: Function1<*, *>,
    reducer: Function1<*, *>,
    render: RenderHandler,
    load: Function1<*, *>,
): suspend PipelineTarget.() -> Unit = {
    PipelineRunner.collect(this, scope, source, initKey, reducer, render, load)
}
