/*
 * Parses and writes the AVC decoder configuration record layout. It has four header bytes, then
 * two bit-packed bytes holding the length size and SPS count, then length-prefixed SPS and PPS
 * arrays, and for high profiles an optional chroma and bit-depth extension. The ByteBuffer
 * constructor reads from the buffer's current position, write emits the same layout, and
 * getRecordSize predicts the byte count write needs. Reserved bits are kept in the padding fields
 * rather than forced to fixed values, so a parsed record written back unchanged reproduces the
 * bits it read. All three methods use the same hasExts-and-profile test, which must stay identical
 * across them.
 */
package video.avc;

import bytes.ByteReader;
import bytes.ByteWriter;
import bits.BitReader;
import bits.BitWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AvcDecoderConfigurationRecord {
    /**
     * Chroma format; -1 when the extension is absent.
     */
    public int chromaFormat = 1;
    /**
     * Bit depth of the luma component minus eight; -1 when the extension is absent.
     */
    public int bitDepthLumaMinus8 = 0;
    /**
     * Bit depth of the chroma component minus eight; -1 when the extension is absent.
     */
    public int bitDepthChromaMinus8 = 0;

    /**
     * Sequence parameter set extension payloads, filled only when the extension is parsed. Each
     * entry is written with a two-byte length prefix.
     */
    public List<byte[]> spsExtList = new ArrayList<byte[]>();

    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    /**
     * Starts true. The parser clears it when fewer than four bytes follow the PPS list, which also
     * drops the extension from getRecordSize and write.
     */
    public boolean hasExts = true;
    public List<byte[]> spsList = new ArrayList<byte[]>();
    public List<byte[]> ppsList = new ArrayList<byte[]>();
    /**
     * Padding defaults have every bit set: 63 fills six bits, 7 fills three and 31 fills five. A
     * record built with the no-argument constructor therefore writes all-ones reserved bits.
     */
    public int lengthSizePaddingBits = 63;
    public int spsCountPaddingBits = 7;
    public int chromaFormatPaddingBits = 63;
    public int bitDepthLumaPaddingBits = 31;
    public int bitDepthChromaPaddingBits = 31;

    /**
     * Leaves every field at its initializer: chroma format 1, bit depths 0, extension enabled,
     * empty lists and zero header bytes. The caller sets the rest before calling write.
     */
    public AvcDecoderConfigurationRecord() {
    }

    /**
     * Reads fields in stream order and leaves the buffer position just past the last list read.
     * ByteBuffer.get into an array throws BufferUnderflowException when a list is cut short.
     */
    public AvcDecoderConfigurationRecord(ByteBuffer byteBuffer) {
        configurationVersion = ByteReader.readUnsignedByte(byteBuffer);
        avcProfileIndication = ByteReader.readUnsignedByte(byteBuffer);
        profileCompatibility = ByteReader.readUnsignedByte(byteBuffer);
        avcLevelIndication = ByteReader.readUnsignedByte(byteBuffer);
        {
            // The ByteReader calls below read byteBuffer directly, so parsing relies on this bit
            // reader having taken exactly the two bit-packed bytes from it.
            BitReader bitReader = new BitReader(byteBuffer);
            lengthSizePaddingBits = bitReader.readBits(6);
            lengthSizeMinusOne = bitReader.readBits(2);
            spsCountPaddingBits = bitReader.readBits(3);
            // A five-bit count allows 0 to 31 SPS entries. Each entry is an unsigned 16-bit length
            // followed by that many bytes.
            int numOfSequenceParameterSets = bitReader.readBits(5);
            for (int i = 0; i < numOfSequenceParameterSets; i++) {
                byte[] sps = new byte[ByteReader.readUnsignedShort(byteBuffer)];
                byteBuffer.get(sps);
                spsList.add(sps);
            }
        }

        // The PPS count is a whole byte, allowing up to 255 entries.
        long numOfPictureParameterSets = ByteReader.readUnsignedByte(byteBuffer);
        for (int i = 0; i < numOfPictureParameterSets; i++) {
            byte[] pps = new byte[ByteReader.readUnsignedShort(byteBuffer)];
            byteBuffer.get(pps);
            ppsList.add(pps);
        }

        // The extension needs at least four bytes: 6+2+5+3+5+3 = 24 bits, or three bytes, plus the
        // one-byte SPS-extension count.
        if (byteBuffer.remaining() < 4) {
            hasExts = false;
        }
        // Only the high profiles (100, 110, 122, 144) carry the chroma / bit depth extension
        boolean parseExt = hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144);
        if (parseExt) {
            BitReader bitReader = new BitReader(byteBuffer);
            chromaFormatPaddingBits = bitReader.readBits(6);
            chromaFormat = bitReader.readBits(2);
            bitDepthLumaPaddingBits = bitReader.readBits(5);
            bitDepthLumaMinus8 = bitReader.readBits(3);
            bitDepthChromaPaddingBits = bitReader.readBits(5);
            bitDepthChromaMinus8 = bitReader.readBits(3);
            long numOfSequenceParameterSetExt = ByteReader.readUnsignedByte(byteBuffer);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] spsExt = new byte[ByteReader.readUnsignedShort(byteBuffer)];
                byteBuffer.get(spsExt);
                spsExtList.add(spsExt);
            }
        } else {
            // -1 marks these fields as absent. For a record written unchanged, write skips the
            // extension under the same test, so these values never reach the output.
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }
    }

    /**
     * Sums exactly what write emits. That is 6 for the four header bytes and two bit-packed bytes,
     * 2+length per SPS, 1 for the PPS count, 2+length per PPS, and, with the extension, 4 plus
     * 2+length per SPS extension. For one 20-byte SPS and one 4-byte PPS at profile 66 this gives
     * 6+22+1+6 = 35, and at profile 100 with no SPS extensions it gives 39.
     */
    public long getRecordSize() {
        long size = 6;
        for (byte[] sps : spsList) {
            size += (2 + sps.length);
        }
        size += 1;
        for (byte[] pps : ppsList) {
            size += (2 + pps.length);
        }

        boolean writeExt = hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144);
        if (writeExt) {
            size += 4;
            for (byte[] spsExt : spsExtList) {
                size += (2 + spsExt.length);
            }
        }
        return size;
    }

    /**
     * Writes at the buffer's current position. The buffer needs at least getRecordSize() bytes
     * left, because ByteBuffer.put of an array throws BufferOverflowException otherwise.
     */
    public void write(ByteBuffer byteBuffer) {
        ByteWriter.writeByte(byteBuffer, configurationVersion);
        ByteWriter.writeByte(byteBuffer, avcProfileIndication);
        ByteWriter.writeByte(byteBuffer, profileCompatibility);
        ByteWriter.writeByte(byteBuffer, avcLevelIndication);
        BitWriter bitWriter = new BitWriter(byteBuffer);
        bitWriter.writeBits(lengthSizePaddingBits, 6);
        bitWriter.writeBits(lengthSizeMinusOne, 2);
        bitWriter.writeBits(spsCountPaddingBits, 3);
        // The SPS count goes into five bits, so only 0 to 31 entries fit the field.
        bitWriter.writeBits(spsList.size(), 5);
        for (byte[] sps : spsList) {
            ByteWriter.writeShort(byteBuffer, sps.length);
            byteBuffer.put(sps);
        }

        // The PPS count is written as one byte, matching the parser's full-byte read.
        ByteWriter.writeByte(byteBuffer, ppsList.size());
        for (byte[] pps : ppsList) {
            ByteWriter.writeShort(byteBuffer, pps.length);
            byteBuffer.put(pps);
        }

        boolean writeExt = hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144);
        if (writeExt) {
            // A fresh bit writer starts the three bit-packed extension bytes at the current
            // position, after the PPS data put straight into byteBuffer.
            BitWriter extWriter = new BitWriter(byteBuffer);
            extWriter.writeBits(chromaFormatPaddingBits, 6);
            extWriter.writeBits(chromaFormat, 2);
            extWriter.writeBits(bitDepthLumaPaddingBits, 5);
            extWriter.writeBits(bitDepthLumaMinus8, 3);
            extWriter.writeBits(bitDepthChromaPaddingBits, 5);
            extWriter.writeBits(bitDepthChromaMinus8, 3);
            ByteWriter.writeByte(byteBuffer, spsExtList.size());
            for (byte[] spsExt : spsExtList) {
                ByteWriter.writeShort(byteBuffer, spsExt.length);
                byteBuffer.put(spsExt);
            }
        }

    }

    /**
     * Labels the padding fields with longer names than the fields have. For example,
     * lengthSizePaddingBits prints as lengthSizeMinusOnePaddingBits.
     */
    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + spsCountPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaPaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaPaddingBits +
                '}';
    }
}
