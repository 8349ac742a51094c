/*
 * Wraps one concrete protobuf content message in the Session.Chat2MessageContent envelope by
 * testing its runtime type and setting the matching field. buildChatContent lets a caller create
 * that content inside a lambda, which receives the shared INSTANCE, and then routes the result
 * through toChatContent. The object holds no state, so the single INSTANCE serves every call.
 */
package app.chat.repo;

import com.google.protobuf.MessageLite;

import kotlin.jvm.functions.Function1;

import pb.Session;

public final class ContentBuilder {
    public static final ContentBuilder INSTANCE = new ContentBuilder();

    /**
     * The type tests run in order and stop at the first match, so a recognised type sets exactly
     * one field. An unrecognised type, or null, fails every instanceof test and yields an envelope
     * with no content field set.
     */
    public final Session.Chat2MessageContent toChatContent(MessageLite content) {
        Session.Chat2MessageContent.Builder builder = Session.Chat2MessageContent.newBuilder();
        if (content instanceof Session.Chat2CT_Call) {
            builder.setCall((Session.Chat2CT_Call) content);
        } else if (content instanceof Session.Chat2CT_CallResponse) {
            builder.setCallResponse((Session.Chat2CT_CallResponse) content);
        } else if (content instanceof Session.Chat2CT_Text) {
            builder.setText((Session.Chat2CT_Text) content);
        } else if (content instanceof Session.Chat2CT_Voice) {
            builder.setVoice((Session.Chat2CT_Voice) content);
        } else if (content instanceof Session.Chat2CT_Image) {
            builder.setImage((Session.Chat2CT_Image) content);
        } else if (content instanceof Session.Chat2CT_Gift) {
            builder.setGift((Session.Chat2CT_Gift) content);
        } else if (content instanceof Session.Chat2CT_ExchangeWechat) {
            builder.setExchangeWechat((Session.Chat2CT_ExchangeWechat) content);
        } else if (content instanceof Session.Chat2CT_ExchangeWechatResponse) {
            builder.setExchangeWechatResponse((Session.Chat2CT_ExchangeWechatResponse) content);
        } else if (content instanceof Session.Chat2CT_ExchangeLocation) {
            builder.setExchangeLocation((Session.Chat2CT_ExchangeLocation) content);
        } else if (content instanceof Session.Chat2CT_ExchangeLocationResponse) {
            builder.setExchangeLocationResponse((Session.Chat2CT_ExchangeLocationResponse) content);
        } else if (content instanceof Session.Chat2CT_ExchangeWechatGuide) {
            builder.setExchangeWechatGuide((Session.Chat2CT_ExchangeWechatGuide) content);
        } else if (content instanceof Session.Chat2CT_InfoCard) {
            builder.setInfoCard((Session.Chat2CT_InfoCard) content);
        } else if (content instanceof Session.Chat2CT_Location) {
            builder.setLocation((Session.Chat2CT_Location) content);
        } else if (content instanceof Session.Chat2CT_Revoke) {
            builder.setRevoke((Session.Chat2CT_Revoke) content);
        } else if (content instanceof Session.Chat2CT_System) {
            builder.setSystem((Session.Chat2CT_System) content);
        } else if (content instanceof Session.Chat2CT_RedPacket) {
            builder.setRedPacket((Session.Chat2CT_RedPacket) content);
        }
        // Reached on every path, including the no-match case, so the method never returns null.
        return builder.build();
    }

    /**
     * The block is given INSTANCE as its argument. For example, a block returning a Chat2CT_Text
     * produces an envelope whose text field holds that message.
     */
    public final Session.Chat2MessageContent buildChatContent(Function1<? super ContentBuilder, ? extends MessageLite> block) {
        return toChatContent(block.invoke(INSTANCE));
    }
}
