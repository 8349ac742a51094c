/*
 * Reacts to an integer choice for one message slot of a SayHiMessageEditPage by opening the
 * matching router page. Choice 1 opens "uploadText" and 3 opens "uploadVoice", both sending the
 * slot as "sn" with "fromSayHi" set true and an UploadCallback. Choice 2 records the slot as
 * selected and opens "selectImageFrom", with PhotoPickHandler handling the follow-up choice.
 */
package app.chat.upload;

import app.chat.message.MessageUtilsKt;
import app.router.Router;
import app.util.AppUtilsKt;

public final class MessageSendHandler extends l0.t.d.k implements l0.t.c.l {
    public final SayHiMessageEditPage page;

    /**
     * Slot this handler acts for, sent as "sn" to the upload routes and stored as the page's
     * selected index for images.
     */
    public final int index;

    public MessageSendHandler(SayHiMessageEditPage sayHiMessageEditPage, int i) {
        super(1);
        this.page = sayHiMessageEditPage;
        this.index = i;
    }

    @Override
    public Object i(Object num) {
        Integer num2 = (Integer) num;
        // Null and unknown codes fall through both inner checks and return Unit without
        // navigating.
        if (num2 == null || num2.intValue() != 1) {
            if (num2 != null && num2.intValue() == 3) {
                Router router = SayHiMessageEditPage.routerOf(this.page);
                MessageUtilsKt.navigateWithResult(router, "uploadVoice", AppUtilsKt.mapOfPairs(new kotlin.Pair<>("sn", Integer.valueOf(this.index)), new kotlin.Pair<>("fromSayHi", Boolean.TRUE)), null, null, new UploadCallback(1, this));
            } else if (num2 != null && num2.intValue() == 2) {
                // The image route carries no "sn", so the slot is stored on the page instead.
                this.page.setSelectedIndex(this.index);
                Router router = this.page.getRouter();
                MessageUtilsKt.navigateWithResult(router, "selectImageFrom", AppUtilsKt.pairToMap(new kotlin.Pair<>("canSelectPhoto", Boolean.TRUE)), null, null, new PhotoPickHandler(this));
            }
            return kotlin.Unit.INSTANCE;
        }
        Router router = SayHiMessageEditPage.routerOf(this.page);
        // UploadCallback gets 0 here and 1 for voice; apart from the route name this is the only
        // difference between the two upload calls.
        MessageUtilsKt.navigateWithResult(router, "uploadText", AppUtilsKt.mapOfPairs(new kotlin.Pair<>("sn", Integer.valueOf(this.index)), new kotlin.Pair<>("fromSayHi", Boolean.TRUE)), null, null, new UploadCallback(0, this));
        return kotlin.Unit.INSTANCE;
    }
}
