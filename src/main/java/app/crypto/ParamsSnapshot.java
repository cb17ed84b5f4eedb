/*
 * Copies values from a ParameterSet at construction: version takes the fixed block bits (256),
 * wordBytes the set's version, memoryKb its rowBytes, iterations the fixed rounds (10) and
 * outputBytes the fixed length (32).
 */
package app.crypto;

public class ParamsSnapshot {
    public final int version;
    public final int wordBytes;
    public final int parallelism;
    public final int memoryKb;
    public final int iterations;
    public final int outputBytes;
    public final boolean fastMode;

    public ParamsSnapshot(ParameterSet params) {
        this.version = params.fixedBlockBits();
        this.wordBytes = params.getVersion();
        this.parallelism = params.getParallelism();
        this.memoryKb = params.getRowBytes();
        this.iterations = params.fixedRounds();
        this.outputBytes = params.fixedLength();
        this.fastMode = params.fastMode;
    }
}
