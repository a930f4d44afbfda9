/*
 * Builds an immutable list with one RendererEntry for each index below rendererConfig.count, each
 * pairing the shared source and config with that index's value from iArr.
 */
package unnamed;

public final class RendererFactory implements RendererProvider {
    public final RendererSource rendererSource;

    public RendererFactory(RendererSource rendererSource) {
        this.rendererSource = rendererSource;
    }

    @Override // unnamed.RendererProvider
    public RendererList buildRenderers(int i, RendererConfig rendererConfig, int[] iArr) {
        ListBuilder listBuilderBuilder = ImmutableLists.builder();
        for (int i2 = 0; i2 < rendererConfig.count; i2++) {
            // iArr must hold at least count values, or the loop throws.
            listBuilderBuilder.add(new RendererEntry(i, rendererConfig, i2, this.rendererSource, iArr[i2]));
        }
        return listBuilderBuilder.build();
    }
}
