/*
 * Holds the current video list in LiveData. upsertVideo replaces or appends one item on a copy,
 * sorts the copy by modelId and publishes a fresh list.
 */
package app.valvotor.epoxy;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.discover.feed.DiscoverItem;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ValvoTorViewModel extends ViewModel {
    public final MutableLiveData<List<DiscoverItem>> videos = new MutableLiveData<>();

    public static final void upsertVideo(ValvoTorViewModel viewModel, DiscoverItem video) {
        // Works on a copy, so the list that observers already hold is never mutated.
        List<DiscoverItem> current = viewModel.videos.getValue();
        List videos;
        if (current != null) {
            videos = CollectionsKt.toMutableList(current);
        } else {
            videos = new ArrayList();
        }

        Iterator iterator = videos.iterator();

        // 查找同 id 视频的位置，找不到时为 -1
        int index = -1;
        for (int position = 0; iterator.hasNext(); ++position) {
            DiscoverItem item = (DiscoverItem)iterator.next();
            if (item.modelId == video.modelId) {
                index = position;
                break;
            }
        }

        // The first item with the same modelId is replaced in place; otherwise the video is
        // appended.
        if (index < 0) {
            videos.add(video);
        } else {
            videos.remove(index);
            videos.add(index, video);
        }

        // Example: ids [1, 3] plus a new id 2 gives [1, 3, 2], which is then sorted to [1, 2, 3].
        if (videos.size() > 1) {
            java.util.Collections.sort(videos, (Comparator)(new VideoItemComparator()));
        }

        // setValue must run on the main thread.
        viewModel.videos.setValue(CollectionsKt.toList(videos));
    }

}
