package app.chat.ttui;

/**
 * Empty; SwitchWxReqModel returns itself through this type from withId.
 */
public interface SwitchWxReqModelBuilder {
}
