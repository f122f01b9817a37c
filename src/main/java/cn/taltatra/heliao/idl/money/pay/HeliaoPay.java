package cn.taltatra.heliao.idl.money.pay;

import cn.taltatra.heliao.idl.base.BaseMessage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class HeliaoPay {
    private HeliaoPay() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusResponse_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n\u0016money/heliao_pay.proto\u0012 cn.taltatra.heliao.idl.money.pay\u001a\u0017base/base_message.proto\"\u00a2\u0001\n\u0017ConfirmPayStatusRequest\u00126\n\u0004base\u0018\u0001 \u0001(\u000b2(." +
                        "cn.taltatra.heliao.idl.base.BaseRequest\u0012\u000f\n\u0007biz_sid\u0018\u0002 \u0001(\t\u0012>\n\bbiz_type\u0018\u0003 \u0001(\u000e2,." +
                        "cn.taltatra.heliao.idl.money.pay.PayBizType\"S\n\u0018ConfirmPayStatusResponse\u00127\n\u0004base\u0018\u0001 \u0001(\u000b2)." +
                        "cn.taltatra.heliao.idl.base.BaseResponse*>\n\tPayMethod\u0012\u000b\n\u0007BALANCE\u0010\u0000\u0012\n\n\u0006WEIXIN\u0010\u0001\u0012" +
                        "\n\n\u0006ALIPAY\u0010\u0002\u0012\f\n\bAPPLEPAY\u0010\u0003*\u009f\u0001\n\nPayBizType\u0012\u000b\n\u0007DEFAULT\u0010\u0000\u0012\u000f\n\u000bBIZ_RENHEBI\u0010\u0001" +
                        "\u0012\u000e\n\nBIZ_PAYVIP\u0010\u0002\u0012\f\n\bBIZ_RMKD\u0010\u0003\u0012\u0013\n\u000fBIZ_ACCURATE_AD\u0010\u0004\u0012\u0010\n\fBIZ_REALNAME\u0010\u0005\u0012\u000b\n\u0007BIZ_RED\u0010\u0006" +
                        "\u0012\u0012\n\u000eBIZ_ENTERPRISE\u0010\u0007\u0012\r\n\tBIZ_VOICE\u0010\b2\u009e\u0001\n\u0010HeliaoPayService\u0012\u0089\u0001\n\u0010confirmPayStatus\u00129.cn.taltatra.heliao." +
                        "idl.money.pay.ConfirmPayStatusRequest\u001a:.cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponseB" + "\u0002P\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{BaseMessage.getDescriptor()}, assigner);
        internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusRequest_descriptor, new java.lang.String[]{
                "Base", "BizSid", "BizType"});

        internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_taltatra_heliao_idl_money_pay_ConfirmPayStatusResponse_descriptor, new java.lang.String[]{
                "Base"});

        BaseMessage.getDescriptor();
    }
}
