/*
 * Maps the protobuf enum at position 0 of HeliaoPay's file descriptor to Java constants for wire
 * numbers 0 to 3, plus UNRECOGNIZED. Position and number coincide for every constant, so
 * descriptor lookups can index values() directly.
 */
package cn.taltatra.heliao.idl.money.pay;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PayMethod implements ProtocolMessageEnum {
    BALANCE(0),
    WEIXIN(1),
    ALIPAY(2),
    APPLEPAY(3),
    /**
     * Index and number are both -1, and getNumber rejects it.
     */
    UNRECOGNIZED(-1);
    private final int value;
    public static final int BALANCE_VALUE = 0;
    public static final int WEIXIN_VALUE = 1;
    public static final int ALIPAY_VALUE = 2;
    public static final int APPLEPAY_VALUE = 3;
    /**
     * This map backs wire parsing through valueOf(int), so numbers it does not know map to null.
     */
    private static final Internal.EnumLiteMap<PayMethod> internalValueMap = new Internal.EnumLiteMap<PayMethod>() {
        @Override
        public PayMethod findValueByNumber(int number) {
            return PayMethod.valueOf(number);
        }
    };
    private final int index;
    /**
     * The cache must follow the descriptor's value order, because valueOf(EnumValueDescriptor)
     * indexes it directly.
     */
    private static final PayMethod[] VALUES = values();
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
        // Position 0 among the file's enum types; PayBizType takes position 1.
        return HeliaoPay.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal.EnumLiteMap<PayMethod> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Returns null for anything except 0..3; for example, 4 gives null, not UNRECOGNIZED.
     */
    public static PayMethod valueOf(int value) {
        switch (value) {
            case 0: return BALANCE;
            case 1: return WEIXIN;
            case 2: return ALIPAY;
            case 3: return APPLEPAY;
            default: return null;
        }
    }
    public static PayMethod valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum by reference comparison.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        // Descriptor index 2 yields ALIPAY, because constant order and descriptor order coincide.
        return VALUES[desc.getIndex()];
    }

    private PayMethod(int index) {
        this.index = index;
        this.value = index;
    }
}
