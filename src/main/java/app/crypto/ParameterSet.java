/*
 * Derives each size of one configuration from version and fastMode in the constructor, then builds
 * a ParamsSnapshot and a DerivedSizes that read those fields back; hybridMode only chooses the
 * engine bundle.
 */
package app.crypto;

public class ParameterSet {
    public final int version;
    public final int iterations;
    public final boolean hybridMode;
    public final boolean fastMode;
    public final int segmentBits;
    public final int parallelism;
    public final EngineFactory engines;
    public final int wordBits;
    public final int stateBytes;
    public final int rowBytes;
    public final int streamBytes;
    public final int bufferSize;
    public final int chunkBytes;
    public final int keyBytesCount;
    public final int headerBytes;
    public final int macBytes;
    public final int tagBytes;
    public final int totalBytes;
    public final int paddedBytes;
    public final int halfRounds;
    public final int threshold;
    public final ParamsSnapshot paramsView;
    public final DerivedSizes derived;

    public ParameterSet(int version, int iterations, boolean hybridMode, boolean fastMode) {
        this.iterations = iterations;
        this.hybridMode = hybridMode;
        this.fastMode = fastMode;
        this.version = version;

        // Versions 2 and 3 get their own segment and parallelism values; any other version,
        // including zero or negative ones, falls to 6 and 6.
        if (version == 2) {
            this.segmentBits = 10;
            this.parallelism = 3;
        } else if (version == 3) {
            this.segmentBits = 8;
            this.parallelism = 4;
        } else {
            this.segmentBits = 6;
            this.parallelism = 6;
        }

        this.engines = hybridMode ? new EngineFactory.FullEngines() : new EngineFactory.LiteEngines();
        this.wordBits = fastMode ? 12 : 13;
        // For version 2 without fastMode this is 10*256/8 = 320 bytes; fastMode fixes it at 64.
        this.stateBytes = fastMode ? 64 : (segmentBits << 8) / 8;
        this.rowBytes = (wordBits << 8) / 8;
        // rowBytes is 13*256/8 = 416 without fastMode, so version 2 gives 832 here.
        this.streamBytes = version * rowBytes;
        this.bufferSize = 320;
        this.chunkBytes = version * bufferSize;
        this.keyBytesCount = (parallelism << 8) / 8;
        this.headerBytes = chunkBytes + fixedLength();
        this.macBytes = this.streamBytes;
        this.tagBytes = this.headerBytes;
        // For version 2 without fastMode: 832 + (640 + 32) + 32 + 32 = 1568.
        this.totalBytes = this.macBytes + this.tagBytes + fixedLength() + fixedLength();
        this.paddedBytes = keyBytesCount + chunkBytes;
        this.halfRounds = 1 << (wordBits - fixedRounds() - 1);
        // For parallelism 3 and wordBits 13 this is 256 - 64 + 4 = 196.
        this.threshold = fixedBlockBits() - (1 << (fixedRounds() - parallelism - 1)) + (1 << (wordBits - fixedRounds() - 1));
        // Built last, since the snapshot reads parallelism, rowBytes and fastMode, and
        // DerivedSizes reads paramsView, which would still be null if derived were built first.
        this.paramsView = new ParamsSnapshot(this);
        this.derived = new DerivedSizes(this);
    }

    public int getVersion() {
        return version;
    }

    public int fixedBlockBits() {
        return 256;
    }

    public int fixedRounds() {
        return 10;
    }

    public int fixedLength() {
        return 32;
    }

    public int getParallelism() {
        return parallelism;
    }

    public int getRowBytes() {
        return rowBytes;
    }

    public ParamsSnapshot getParamsView() {
        return paramsView;
    }
};
