package app.chat.upload;

/**
 * Result of the text (kind 0) or voice (kind 1) upload page opened for one say-hi slot: the page
 * pops with true once the slot was saved, and then the list is loaded again to show it.
 */
public final class UploadCallback extends l0.t.d.k implements l0.t.c.l {
    public final int kind;
    public final MessageSendHandler sendHandler;

    public UploadCallback(int kind, MessageSendHandler sendHandler) {
        super(1);
        this.kind = kind;
        this.sendHandler = sendHandler;
    }

    @Override
    public Object i(Object result) {
        // Null (back without saving) and false leave the list as it is.
        if (Boolean.TRUE.equals(result)) {
            this.sendHandler.page.getViewModel().loadHelloList();
        }
        return kotlin.Unit.INSTANCE;
    }
}
