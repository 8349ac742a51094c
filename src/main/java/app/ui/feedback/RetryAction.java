/*
 * Zero-argument function object that asks the given feedback page to retry through
 * FeedbackPage.retry and returns Unit. It can be passed wherever a Kotlin Function0 is expected.
 */
package app.ui.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {

    public final FeedbackPage feedbackPage;

    @Override
    public Object invoke() {
        FeedbackPage.retry(feedbackPage);
        return Unit.INSTANCE;
    }

    public RetryAction(FeedbackPage feedbackPage) {
        super(0);
        this.feedbackPage = feedbackPage;
    }

}
