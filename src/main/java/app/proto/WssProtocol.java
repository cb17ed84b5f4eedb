/*
 * Encodes and decodes the websocket's Envelope messages in protocol-buffer wire format without
 * generated classes. Callers fill an Envelope.Builder, optionally with one of four body builders,
 * build it and call toByteArray. toByteArray has Writer serialise each body into its own buffer
 * and then embeds it as a length-delimited field. parseFrom goes the other way: a Reader walks the
 * tags, rebuilds each body from a second Reader over the embedded bytes and skips fields it does
 * not know. Built messages are immutable, and all mutable state lives in the builders.
 */
package app.proto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The websocket's binary frames: one Envelope per frame, in protocol-buffer wire format.
 * Client to server: msg_type (1) plus one body (heart_beat 2, ack_msg 3, join_room 4, leave_room 5).
 * Server to client: msg_type (1) plus the pushed message's type (6), unique_id (7), data (8),
 * room_ids (9), belong_room_id (10) and send_timestamp (11).
 */
public final class WssProtocol {

    private WssProtocol() {
    }

    /**
     * Values of the msg_type field, field 1. HeartBeat is 1 on the wire, while its body goes in
     * field 2, so an enum number and its body's field number differ by one.
     */
    public enum MessageType {
        TransferTypeDef(0),
        HeartBeat(1),
        AckMsg(2),
        JoinRoom(3),
        LeaveRoom(4),
        S2C_SendMsg(5);

        private final int number;

        MessageType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * A linear scan over the six constants. An unknown number returns null, which parseFrom
         * stores as the type and toByteArray later writes back as 0.
         */
        public static MessageType forNumber(int number) {
            for (MessageType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Heartbeat body: the current room, the other room and whether the app is in use. */
    public static final class Setting {
        private final String name;
        private final String value;
        private final boolean enabled;

        private Setting(Builder b) {
            name = b.name;
            value = b.value;
            enabled = b.enabled;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean getEnabled() {
            return enabled;
        }

        /**
         * Fields 1 to 3 in order. An empty or null name or value and a false enabled are left out,
         * so an all-default Setting writes zero bytes; Envelope still embeds it as an empty field
         * 2.
         */
        void writeTo(Writer w) {
            w.string(1, name);
            w.string(2, value);
            w.bool(3, enabled);
        }

        public static final class Builder {
            /**
             * Strings start empty rather than null, and an unset enabled is false; Writer skips
             * all of these on write.
             */
            private String name = "";
            private String value = "";
            private boolean enabled;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setValue(String value) {
                this.value = value;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Setting build() {
                return new Setting(this);
            }
        }
    }

    /** Ack body: the acknowledged message's unique id. */
    public static final class StringValue {
        private final String value;

        private StringValue(Builder b) {
            value = b.value;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getValue() {
            return value;
        }

        /**
         * Writes field 1 only; an empty id writes nothing.
         */
        void writeTo(Writer w) {
            w.string(1, value);
        }

        public static final class Builder {
            private String value = "";

            public Builder setValue(String value) {
                this.value = value;
                return this;
            }

            public StringValue build() {
                return new StringValue(this);
            }
        }
    }

    /** Join-room body: the room id and the request's unique id. */
    public static final class StringPair {
        private final String first;
        private final String second;

        private StringPair(Builder b) {
            first = b.first;
            second = b.second;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        /**
         * first is field 1 and second is field 2, matching case 4 of parseFrom.
         */
        void writeTo(Writer w) {
            w.string(1, first);
            w.string(2, second);
        }

        public static final class Builder {
            private String first = "";
            private String second = "";

            public Builder setFirst(String first) {
                this.first = first;
                return this;
            }

            public Builder setSecond(String second) {
                this.second = second;
                return this;
            }

            public StringPair build() {
                return new StringPair(this);
            }
        }
    }

    /** Leave-room body: the room id (label) and the request's unique id (payload). */
    public static final class LeaveRoomBody {
        private final String label;
        private final String payload;

        private LeaveRoomBody(Builder b) {
            label = b.label;
            payload = b.payload;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getLabel() {
            return label;
        }

        public String getPayload() {
            return payload;
        }

        /**
         * Same layout as StringPair: label is field 1, payload is field 2.
         */
        void writeTo(Writer w) {
            w.string(1, label);
            w.string(2, payload);
        }

        public static final class Builder {
            private String label = "";
            private String payload = "";

            public Builder setLabel(String label) {
                this.label = label;
                return this;
            }

            public Builder setPayload(String payload) {
                this.payload = payload;
                return this;
            }

            public LeaveRoomBody build() {
                return new LeaveRoomBody(this);
            }
        }
    }

    /**
     * An immutable frame. toByteArray writes each non-null body, in field order 2 to 5, followed
     * by the pushed-message fields.
     */
    public static final class Envelope {
        private final MessageType msgType;
        private final Setting heartBeat;
        private final StringValue ackMsg;
        private final StringPair joinRoom;
        private final LeaveRoomBody leaveRoom;
        private final String type;
        private final String uniqueId;
        private final byte[] data;
        private final List<String> roomIds;
        /**
         * Boxed so that absent can be told apart from 0: null is omitted on write, while a set 0
         * is written.
         */
        private final Integer belongRoomId;
        /**
         * Zero counts as absent and is never written.
         */
        private final long sendTimestamp;

        private Envelope(Builder b) {
            msgType = b.msgType;
            heartBeat = b.heartBeat;
            ackMsg = b.ackMsg;
            joinRoom = b.joinRoom;
            leaveRoom = b.leaveRoom;
            type = b.type;
            uniqueId = b.uniqueId;
            data = b.data;
            // Copied into an unmodifiable list. Room ids added to the builder after build do not
            // show up here, and callers of getRoomIdsList cannot change it.
            roomIds = Collections.unmodifiableList(new ArrayList<>(b.roomIds));
            belongRoomId = b.belongRoomId;
            sendTimestamp = b.sendTimestamp;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageType getMsgType() {
            return msgType;
        }

        public Setting getHeartBeat() {
            return heartBeat;
        }

        public StringValue getAckMsg() {
            return ackMsg;
        }

        public StringPair getJoinRoom() {
            return joinRoom;
        }

        public LeaveRoomBody getLeaveRoom() {
            return leaveRoom;
        }

        public String getType() {
            return type;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public byte[] getData() {
            return data;
        }

        public List<String> getRoomIdsList() {
            return roomIds;
        }

        public Integer getBelongRoomId() {
            return belongRoomId;
        }

        public long getSendTimestamp() {
            return sendTimestamp;
        }

        /**
         * Writes fields in ascending number. Each body goes into its own Writer first because its
         * length prefix must be known before its bytes. For example, a heartbeat Setting with name
         * "a" encodes to 0A 01 61, which becomes 12 03 0A 01 61 inside the envelope.
         */
        public byte[] toByteArray() {
            Writer w = new Writer();
            // Field 1 is written even when it is 0, unlike the optional fields below; a HeartBeat
            // type gives the bytes 08 01.
            w.varint(1, msgType == null ? 0 : msgType.getNumber());
            if (heartBeat != null) {
                Writer body = new Writer();
                heartBeat.writeTo(body);
                w.bytes(2, body.toByteArray());
            }
            if (ackMsg != null) {
                Writer body = new Writer();
                ackMsg.writeTo(body);
                w.bytes(3, body.toByteArray());
            }
            if (joinRoom != null) {
                Writer body = new Writer();
                joinRoom.writeTo(body);
                w.bytes(4, body.toByteArray());
            }
            if (leaveRoom != null) {
                Writer body = new Writer();
                leaveRoom.writeTo(body);
                w.bytes(5, body.toByteArray());
            }
            w.string(6, type);
            w.string(7, uniqueId);
            if (data != null) {
                w.bytes(8, data);
            }
            // A repeated field: one field-9 entry per id, in list order. An empty id is skipped by
            // Writer.string.
            for (String id : roomIds) {
                w.string(9, id);
            }
            if (belongRoomId != null) {
                // varint widens the int to long with sign extension, so a negative room id takes
                // ten bytes.
                w.varint(10, belongRoomId);
            }
            if (sendTimestamp != 0) {
                w.varint(11, sendTimestamp);
            }
            return w.toByteArray();
        }

        /** Reads an Envelope; the client-to-server bodies are read as well, other fields are skipped. */
        public static Envelope parseFrom(byte[] bytes) {
            // Fields may arrive in any order. For a field seen twice the later value wins, except
            // room ids, which accumulate.
            Builder b = newBuilder();
            Reader r = new Reader(bytes);
            while (r.hasMore()) {
                // The tag packs the field number and the wire type. For 0x12 (18), the field is 18
                // >>> 3 = 2 and the wire type is 18 & 7 = 2.
                long tag = r.varint();
                int field = (int) (tag >>> 3);
                int wire = (int) (tag & 7);
                switch (field) {
                    case 1:
                        // An unknown number gives a null type here, not TransferTypeDef.
                        b.setMsgType(MessageType.forNumber((int) r.varint()));
                        break;
                    case 2: {
                        // The body is read by a second Reader over its own copied bytes. Its loop
                        // stops at the body's end, and the outer position is already past it.
                        Reader body = new Reader(r.bytes());
                        Setting.Builder s = Setting.newBuilder();
                        while (body.hasMore()) {
                            long t = body.varint();
                            int f = (int) (t >>> 3);
                            if (f == 1) s.setName(body.string());
                            else if (f == 2) s.setValue(body.string());
                            else if (f == 3) s.setEnabled(body.varint() != 0);
                            else body.skip((int) (t & 7));
                        }
                        // setHeartBeat builds the body builder right away, so the parsed body is
                        // fixed at this point.
                        b.setHeartBeat(s);
                        break;
                    }
                    case 3: {
                        Reader body = new Reader(r.bytes());
                        StringValue.Builder s = StringValue.newBuilder();
                        while (body.hasMore()) {
                            long t = body.varint();
                            if ((t >>> 3) == 1) s.setValue(body.string());
                            else body.skip((int) (t & 7));
                        }
                        b.setAckMsg(s);
                        break;
                    }
                    case 4: {
                        Reader body = new Reader(r.bytes());
                        StringPair.Builder s = StringPair.newBuilder();
                        while (body.hasMore()) {
                            long t = body.varint();
                            int f = (int) (t >>> 3);
                            if (f == 1) s.setFirst(body.string());
                            else if (f == 2) s.setSecond(body.string());
                            else body.skip((int) (t & 7));
                        }
                        b.setJoinRoom(s);
                        break;
                    }
                    case 5: {
                        Reader body = new Reader(r.bytes());
                        LeaveRoomBody.Builder s = LeaveRoomBody.newBuilder();
                        while (body.hasMore()) {
                            long t = body.varint();
                            int f = (int) (t >>> 3);
                            if (f == 1) s.setLabel(body.string());
                            else if (f == 2) s.setPayload(body.string());
                            else body.skip((int) (t & 7));
                        }
                        b.setLeaveRoom(s);
                        break;
                    }
                    case 6:
                        b.setType(r.string());
                        break;
                    case 7:
                        b.setUniqueId(r.string());
                        break;
                    case 8:
                        b.setData(r.bytes());
                        break;
                    case 9:
                        b.addRoomIds(r.string());
                        break;
                    case 10:
                        // The cast back to int undoes the sign extension done on write, so
                        // negative room ids survive the round trip.
                        b.setBelongRoomId((int) r.varint());
                        break;
                    case 11:
                        b.setSendTimestamp(r.varint());
                        break;
                    default:
                        // Unknown fields are skipped by wire type, so extra fields do not stop
                        // parsing. Group wire types 3 and 4 throw.
                        r.skip(wire);
                }
            }
            return b.build();
        }

        public static final class Builder {
            /**
             * Defaults are type TransferTypeDef (0), empty strings, no bodies, no data, no belong
             * room and timestamp 0. toByteArray omits all of them except field 1.
             */
            private MessageType msgType = MessageType.TransferTypeDef;
            private Setting heartBeat;
            private StringValue ackMsg;
            private StringPair joinRoom;
            private LeaveRoomBody leaveRoom;
            private String type = "";
            private String uniqueId = "";
            private byte[] data;
            private final List<String> roomIds = new ArrayList<>();
            private Integer belongRoomId;
            private long sendTimestamp;

            public Builder setMsgType(MessageType msgType) {
                this.msgType = msgType;
                return this;
            }

            /**
             * Takes a builder and builds it immediately; later changes to that builder are not
             * seen.
             */
            public Builder setHeartBeat(Setting.Builder heartBeat) {
                this.heartBeat = heartBeat.build();
                return this;
            }

            public Builder setAckMsg(StringValue.Builder ackMsg) {
                this.ackMsg = ackMsg.build();
                return this;
            }

            public Builder setJoinRoom(StringPair.Builder joinRoom) {
                this.joinRoom = joinRoom.build();
                return this;
            }

            public Builder setLeaveRoom(LeaveRoomBody.Builder leaveRoom) {
                this.leaveRoom = leaveRoom.build();
                return this;
            }

            public Builder setType(String type) {
                this.type = type;
                return this;
            }

            public Builder setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
                return this;
            }

            public Builder setData(byte[] data) {
                this.data = data;
                return this;
            }

            /**
             * Appends to the list; no setter replaces it.
             */
            public Builder addRoomIds(String roomId) {
                roomIds.add(roomId);
                return this;
            }

            public Builder setBelongRoomId(int belongRoomId) {
                this.belongRoomId = belongRoomId;
                return this;
            }

            public Builder setSendTimestamp(long sendTimestamp) {
                this.sendTimestamp = sendTimestamp;
                return this;
            }

            public Envelope build() {
                return new Envelope(this);
            }
        }
    }

    /** Protocol-buffer wire writer (varint and length-delimited fields). */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Base-128 varint, low 7 bits first, with the high bit set on every byte but the last; 300
         * becomes AC 02. The unsigned shift lets a negative value end after ten bytes.
         */
        private void raw(long v) {
            while ((v & ~0x7FL) != 0) {
                out.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            out.write((int) v);
        }

        void varint(int field, long value) {
            // Wire type 0, so the tag is just field << 3; field 11 gives 0x58.
            raw(((long) field << 3));
            raw(value);
        }

        void bool(int field, boolean value) {
            // False is omitted, the same as proto3 does for default values.
            if (value) {
                varint(field, 1);
            }
        }

        void bytes(int field, byte[] value) {
            // Wire type 2 with the length before the raw bytes. An empty array still writes the
            // tag and a zero length.
            raw(((long) field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
        }

        void string(int field, String value) {
            // Null and empty strings both write nothing, so the reader sees the builder's empty
            // default for either.
            if (value != null && !value.isEmpty()) {
                bytes(field, value.getBytes(StandardCharsets.UTF_8));
            }
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    /** Protocol-buffer wire reader. */
    static final class Reader {
        /**
         * pos starts at 0 and only moves forward.
         */
        private final byte[] buf;
        private int pos;

        Reader(byte[] buf) {
            this.buf = buf;
        }

        /**
         * Loops end when the buffer is used up. A skip that jumps past the end also leaves pos
         * beyond the length and ends the loop.
         */
        boolean hasMore() {
            return pos < buf.length;
        }

        long varint() {
            long result = 0;
            int shift = 0;
            while (true) {
                // There is no bounds check: a buffer that ends inside a varint throws
                // ArrayIndexOutOfBoundsException.
                byte b = buf[pos++];
                // Each byte adds its 7 bits at the next shift; AC 02 gives 0x2C + (2 << 7) = 300.
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
        }

        byte[] bytes() {
            // The length is cast to int. A length larger than what remains makes arraycopy throw.
            int len = (int) varint();
            byte[] out = new byte[len];
            System.arraycopy(buf, pos, out, 0, len);
            pos += len;
            return out;
        }

        String string() {
            // Decodes as UTF-8, the charset Writer.string encodes with.
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        /**
         * Moves past one value by wire type: 0 reads and drops a varint, 1 and 5 jump 8 and 4
         * bytes, and 2 reads a length and jumps over that many bytes.
         */
        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += (int) varint();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IllegalArgumentException("wire type " + wireType);
            }
        }
    }
}
