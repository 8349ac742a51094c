/*
 * Message kinds with their integer codes. Companion.fromCode maps a code back to its constant and
 * returns Unknown for any code it does not list.
 */
package app.im.domain.entity;

public enum MessageType {
    Unknown(0),
    Text(1),
    Face(2),
    Voice(3),
    Image(4),
    Location(5),
    Command(6),
    Gift(7),
    RequestGift(11),
    NameCard(12),
    Call(13),
    CallResponse(14),
    System(16),
    Revoke(17),
    ExchangeWechat(18),
    ExchangeWechatResponse(19),
    ExchangeLocation(20),
    ExchangeLocationResponse(21),
    ExchangeWechatGuide(22),
    RedPacket(23),
    InfoCard(24),
    Time(1000);
    
    public static final Companion Companion = new Companion();
    /**
     * Codes are not contiguous: 8 to 10 and 15 are unused and Time sits at 1000, so ordinal()
     * cannot stand in for code.
     */
    public final int code;

    public static final class Companion {
        public Companion() {
        }

        public final MessageType fromCode(int i) {
            // 1000 is tested first because it lies outside the ranges the switches cover.
            if (i == 1000) {
                return MessageType.Time;
            }
            // The three nested switches cover 1 to 7, 11 to 14 and 16 to 24, and each default
            // passes to the next switch. For example, 12 misses the first switch and returns
            // NameCard from the second. 15 misses all three and returns Unknown, as do 0,
            // negatives and 8 to 10.
            switch (i) {
                case 1:
                    return MessageType.Text;
                case 2:
                    return MessageType.Face;
                case 3:
                    return MessageType.Voice;
                case 4:
                    return MessageType.Image;
                case 5:
                    return MessageType.Location;
                case 6:
                    return MessageType.Command;
                case 7:
                    return MessageType.Gift;
                default:
                    switch (i) {
                        case 11:
                            return MessageType.RequestGift;
                        case 12:
                            return MessageType.NameCard;
                        case 13:
                            return MessageType.Call;
                        case 14:
                            return MessageType.CallResponse;
                        default:
                            switch (i) {
                                case 16:
                                    return MessageType.System;
                                case 17:
                                    return MessageType.Revoke;
                                case 18:
                                    return MessageType.ExchangeWechat;
                                case 19:
                                    return MessageType.ExchangeWechatResponse;
                                case 20:
                                    return MessageType.ExchangeLocation;
                                case 21:
                                    return MessageType.ExchangeLocationResponse;
                                case 22:
                                    return MessageType.ExchangeWechatGuide;
                                case 23:
                                    return MessageType.RedPacket;
                                case 24:
                                    return MessageType.InfoCard;
                                default:
                                    // Since Unknown's code is 0, fromCode(c.code) returns c for
                                    // every constant, so code and fromCode round-trip.
                                    return MessageType.Unknown;
                            }
                    }
            }
        }
    }

    private MessageType(int code) {
        this.code = code;
    }
}
