/*
 * Maps the protobuf enum at position 1 of HeliaoPay's file descriptor to Java constants for wire
 * numbers 0 to 8, plus UNRECOGNIZED. Each constant's number equals its position, so wire numbers,
 * descriptor indexes and values() order all line up.
 */
package cn.taltatra.heliao.idl.money.pay;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PayBizType implements ProtocolMessageEnum {
    DEFAULT(0),
    BIZ_RENHEBI(1),
    BIZ_PAYVIP(2),
    BIZ_RMKD(3),
    BIZ_ACCURATE_AD(4),
    BIZ_REALNAME(5),
    BIZ_RED(6),
    BIZ_ENTERPRISE(7),
    BIZ_VOICE(8),
    /**
     * Gets -1 as both index and number, and getNumber throws for it.
     */
    UNRECOGNIZED(-1);
    private final int value;
    public static final int DEFAULT_VALUE = 0;
    public static final int BIZ_RENHEBI_VALUE = 1;
    public static final int BIZ_PAYVIP_VALUE = 2;
    public static final int BIZ_RMKD_VALUE = 3;
    public static final int BIZ_ACCURATE_AD_VALUE = 4;
    public static final int BIZ_REALNAME_VALUE = 5;
    public static final int BIZ_RED_VALUE = 6;
    public static final int BIZ_ENTERPRISE_VALUE = 7;
    public static final int BIZ_VOICE_VALUE = 8;
    /**
     * The protobuf runtime uses this map to turn wire numbers into constants. It delegates to
     * valueOf(int), so an unknown number yields null.
     */
    private static final Internal.EnumLiteMap<PayBizType> internalValueMap = new Internal.EnumLiteMap<PayBizType>() {
        @Override
        public PayBizType findValueByNumber(int number) {
            return PayBizType.valueOf(number);
        }
    };
    private final int index;
    /**
     * This array is cached once so descriptor lookups do not copy values() each time. Its order
     * must match the descriptor's value order.
     */
    private static final PayBizType[] VALUES = values();
    public final int getNumber() {
        if (index == -1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Position 1 among the file's enum types; PayMethod uses position 0.
        return HeliaoPay.getDescriptor().getEnumTypes().get(1);
    }

    public static Internal.EnumLiteMap<PayBizType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Any number outside 0..8, such as 9 or -1, returns null rather than UNRECOGNIZED, so callers
     * must check for null.
     */
    public static PayBizType valueOf(int value) {
        switch (value) {
            case 0: return DEFAULT;
            case 1: return BIZ_RENHEBI;
            case 2: return BIZ_PAYVIP;
            case 3: return BIZ_RMKD;
            case 4: return BIZ_ACCURATE_AD;
            case 5: return BIZ_REALNAME;
            case 6: return BIZ_RED;
            case 7: return BIZ_ENTERPRISE;
            case 8: return BIZ_VOICE;
            default: return null;
        }
    }
    public static PayBizType valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // Identity comparison: the descriptor must belong to this exact enum type, not merely an
        // equal one.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        // Indexes the cached array by descriptor position; for example, index 3 yields BIZ_RMKD.
        return VALUES[desc.getIndex()];
    }

    /**
     * One argument sets both index and number, which keeps them equal for every constant.
     */
    private PayBizType(int index) {
        this.index = index;
        this.value = index;
    }
}
