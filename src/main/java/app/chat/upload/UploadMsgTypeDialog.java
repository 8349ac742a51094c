/*
 * Dialog fragment that offers text, image or voice for an uploaded message, or cancel.
 * onViewCreated finds each row through a per-fragment view cache. Each row gets a click listener
 * that ignores repeat taps for 500 ms and either pops the dialog's route with a result code or
 * calls dismissRoute. The image row and its divider appear only when the show_image_selection
 * argument is true. getViewById fills the cache and onDestroyView empties it.
 */
package app.chat.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import app.router.Router;
import app.route.ui.BaseDialogFragment;
import app.util.AppUtilsKt;
import com.alreria.android.R;

import java.util.HashMap;

import kotlin.Lazy;

/**
 * 上传消息的时候选择文本还是语言
 */
public final class UploadMsgTypeDialog extends BaseDialogFragment {
    @LayoutRes
    private final int layoutResId = R.layout.dialog_select_msg_type;

    /**
     * Read once on first use; missing arguments and a missing key both give false, which hides the
     * image row.
     */
    private final Lazy showImageSelection = AppUtilsKt.lazyValue(() -> {
        Bundle arguments = UploadMsgTypeDialog.this.getArguments();
        return Boolean.valueOf(arguments != null && arguments.getBoolean("show_image_selection"));
    });

    // Lets the click listeners reach the dialog's router
    public static final Router getUploadPresenter(UploadMsgTypeDialog dialog) {
        return dialog.getRouter();
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    /**
     * Checks the cache first; on a miss it searches the fragment's current view and caches the
     * result, including a null one. Before the view exists it returns null without caching, so a
     * later call can still find the view.
     */
    public View getViewById(int i) {
        View view;
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.viewCache = hashMap;
        }
        View view2 = (View) hashMap.get(i);
        if (view2 != null) {
            return view2;
        }
        View view3 = this.getView();
        if (view3 == null) {
            view = null;
        } else {
            view = view3.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        RelativeLayout uploadVoiceContainer = (RelativeLayout) (this.getViewById(R.id.uploadVoiceContainer));
        if (uploadVoiceContainer != null) {
            uploadVoiceContainer.setOnClickListener(new VoiceClickListener(uploadVoiceContainer, true, uploadVoiceContainer, 500L, this));
        }

        RelativeLayout uploadImageContainer = (RelativeLayout) (this.getViewById(R.id.uploadImageContainer));
        // The layout must contain uploadImageContainer and uploadImageBottomLine, since both are
        // used here without a null check.
        uploadImageContainer.setVisibility(((Boolean) showImageSelection.getValue()).booleanValue() ? View.VISIBLE : View.GONE);

        View uploadImageBottomLine = (this.getViewById(R.id.uploadImageBottomLine));
        boolean booleanValue = ((Boolean) showImageSelection.getValue()).booleanValue();
        uploadImageBottomLine.setVisibility(booleanValue ? View.VISIBLE : View.GONE);

        RelativeLayout imageContainer = (RelativeLayout) (this.getViewById(R.id.uploadImageContainer));
        if (imageContainer != null) {
            imageContainer.setOnClickListener(new ImageClickListener(imageContainer, true, imageContainer, 500L, this));
        }

        LinearLayout uploadTextContainer = (LinearLayout) (this.getViewById(R.id.uploadTextContainer));
        if (uploadTextContainer != null) {
            uploadTextContainer.setOnClickListener(new TextClickListener(uploadTextContainer, true, uploadTextContainer, 500L, this));
        }

        LinearLayout cancel = (LinearLayout) (this.getViewById(R.id.cancel));
        if (cancel != null) {
            cancel.setOnClickListener(new CancelClickListener(cancel, true, cancel, 500L, this));
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing once the view is destroyed stops the cache from returning views of the old
        // hierarchy when the view is recreated.
        clearFindViewByIdCache();
    }

    private HashMap viewCache;
}
