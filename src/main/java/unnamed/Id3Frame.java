package unnamed;

/**
 * One frame of an ID3 tag, named by its four-letter frame id (ChapterFrame is "CHAP").
 */
public abstract class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
