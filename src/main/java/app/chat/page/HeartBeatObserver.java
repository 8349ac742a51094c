/*
 * Observes heartbeat responses and writes five counters from each one into badges on
 * Chat2ListPage's top menu, looked up by the keys notice, wholikeme, feedsThumbup, newUserOnline
 * and minetia.
 */
package app.chat.page;

import androidx.lifecycle.Observer;
import pb.Default;

public final class HeartBeatObserver implements Observer<Default.HeartBeatResponse> {
    public final Chat2ListPage this$0;

    public HeartBeatObserver(Chat2ListPage chat2ListPage) {
        this.this$0 = chat2ListPage;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Default.HeartBeatResponse heartBeatResponse) {
        Default.HeartBeatResponse heartBeatResponse2 = heartBeatResponse;
        // A null response yields zero for every counter, so all five badges are set to 0 rather
        // than left unchanged.
        long j = 0;
        long noticeNum = heartBeatResponse2 != null ? heartBeatResponse2.getNoticeNum() : 0L;
        long newLikeTotal = heartBeatResponse2 != null ? heartBeatResponse2.getNewLikeTotal() : 0L;
        long newFeedLikeTotal = heartBeatResponse2 != null ? heartBeatResponse2.getNewFeedLikeTotal() : 0L;
        long newOnlineNoticeTotal = heartBeatResponse2 != null ? heartBeatResponse2.getNewOnlineNoticeTotal() : 0L;
        if (heartBeatResponse2 != null) {
            j = heartBeatResponse2.getNewVisitorTotal();
        }
        Chat2ListPage chat2ListPage = this.this$0;
        // Each long counter is cast to int, which keeps its low 32 bits; a value such as 7 passes
        // through unchanged.
        chat2ListPage.setBadgeCount(chat2ListPage.findTopMenuItem("notice"), (int) noticeNum);
        Chat2ListPage chat2ListPage2 = this.this$0;
        chat2ListPage2.setBadgeCount(chat2ListPage2.findTopMenuItem("wholikeme"), (int) newLikeTotal);
        Chat2ListPage chat2ListPage3 = this.this$0;
        chat2ListPage3.setBadgeCount(chat2ListPage3.findTopMenuItem("feedsThumbup"), (int) newFeedLikeTotal);
        Chat2ListPage chat2ListPage4 = this.this$0;
        chat2ListPage4.setBadgeCount(chat2ListPage4.findTopMenuItem("newUserOnline"), (int) newOnlineNoticeTotal);
        Chat2ListPage chat2ListPage5 = this.this$0;
        // The visitor total read into j goes to the minetia item.
        chat2ListPage5.setBadgeCount(chat2ListPage5.findTopMenuItem("minetia"), (int) j);
    }
}
