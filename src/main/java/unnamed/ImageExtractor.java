/*
 * Wraps an ImageTrackReader for one still-image format and chooses that format from variant: 1
 * builds a WebP reader, and any other value an AVIF reader. Reading, seeking and init are passed
 * straight to the reader. sniff checks two four-byte words at the start of the input. A four-byte
 * ScreenEvent serves as scratch space for each peeked word.
 */
package unnamed;

public final class ImageExtractor implements ContainerExtractor {
   /**
    * Chooses the reader in the constructor and the branch in sniff and release. Variant 0 pairs
    * the AVIF reader with the ftyp check, and variant 1 pairs the WebP reader with the RIFF check.
    */
   public final int variant;
   public final ScreenEvent buffer;
   public final ImageTrackReader delegate;

   public ImageExtractor(int variant) {
      this.variant = variant;
      switch(variant) {
      case 1:
         this.buffer = new ScreenEvent(4);
         this.delegate = new ImageTrackReader(-1, -1, "image/webp");
         return;
      default:
         this.buffer = new ScreenEvent(4);
         this.delegate = new ImageTrackReader(-1, -1, "image/avif");
         return;
      }
   }

   /**
    * Has no effect for any variant; the reader is not released here.
    */
   @Override
   public final void release() {
      switch(this.variant) {
      case 0:
         return;
      default:
      }
   }

   @Override
   public final int read(MediaInput input, SeekPosition position) {
      switch(this.variant) {
      case 0:
         return this.delegate.read(input, position);
      default:
         return this.delegate.read(input, position);
      }
   }

   /**
    * The input must be a PeekableInput, or the cast throws. Before each peek, reset(4) rewinds the
    * scratch buffer; four bytes are then peeked into it and compared as one unsigned 32-bit value.
    */
   @Override
   public final boolean sniff(MediaInput input) {
      switch(this.variant) {
      case 0: {
         PeekableInput peekable = (PeekableInput)input;
         // Skips the first four bytes. The box type is then read from bytes 4 to 7 and the brand
         // from bytes 8 to 11.
         peekable.skipPeek(4, false);
         this.buffer.reset(4);
         peekable.peek(this.buffer.data, 0, 4, false);
         // "ftyp" box followed by the "avif" brand
         if (this.buffer.readUnsignedInt() != 1718909296L) {
            return false;
         }

         this.buffer.reset(4);
         peekable.peek(this.buffer.data, 0, 4, false);
         return this.buffer.readUnsignedInt() == 1635150182L;
      }
      default: {
         PeekableInput peekable = (PeekableInput)input;
         this.buffer.reset(4);
         peekable.peek(this.buffer.data, 0, 4, false);
         // "RIFF" header followed by the "WEBP" form type
         if (this.buffer.readUnsignedInt() != 1380533830L) {
            return false;
         }

         // Skips the four bytes between the header and the form type, so the form type is read
         // from bytes 8 to 11.
         peekable.skipPeek(4, false);
         this.buffer.reset(4);
         peekable.peek(this.buffer.data, 0, 4, false);
         return this.buffer.readUnsignedInt() == 1464156752L;
      }
      }
   }

   @Override
   public final void seek(long bandOffsets, long sampleImageData) {
      switch(this.variant) {
      case 0:
         this.delegate.seek(bandOffsets, sampleImageData);
         return;
      default:
         this.delegate.seek(bandOffsets, sampleImageData);
         return;
      }
   }

   @Override
   public final void init(MediaOutput output) {
      switch(this.variant) {
      case 0:
         this.delegate.init(output);
         return;
      default:
         this.delegate.init(output);
         return;
      }
   }

   private final void skipChunkHeader() {
   }

   private final void skipRiffHeader() {
   }
}
