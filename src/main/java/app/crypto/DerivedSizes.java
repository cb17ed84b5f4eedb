/*
 * Precomputes block sizes from a ParameterSet in its constructor and keeps the set and its
 * snapshot for later reads.
 */
package app.crypto;

public class DerivedSizes {
    public final int wordBytes;
    public final int blockBytes;
    public final int doubleBlock;
    public final int quarterBlock;
    public final int lastIndex;
    public final ParamsSnapshot view;
    public final ParameterSet params;

    public DerivedSizes(ParameterSet params) {
        this.params = params;
        this.wordBytes = params.getVersion();
        this.blockBytes = params.fixedBlockBits();
        this.doubleBlock = this.blockBytes << 1;
        this.quarterBlock = this.blockBytes >> 2;
        // With blockBytes fixed at 256, quarterBlock is 64, so this gives 64*2-1 = 127.
        this.lastIndex = (this.quarterBlock << 1) - 1;
        this.view = params.getParamsView();
    }
}
