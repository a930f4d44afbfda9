package unnamed;

/**
 * Reads one media container format; an ExtractorSource hands out the extractors to try.
 */
public interface Extractor {
}
