/*
 * Fragment that shows the current user's level: avatar, nickname, current and next level,
 * experience progress and a list of level methods. The constructor wires a lazy MyLevelViewModel
 * whose store comes from this fragment, and onCreate starts LoadLevelCoroutine on it.
 * onViewCreated sets up the toolbar, the method list and a levelInfo observer that redraws the
 * level views on each change. Views are looked up through getCachedView. Its cache is cleared in
 * onDestroyView, so a recreated view hierarchy is looked up afresh.
 */
package app.ui.mylevel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c0.b.k.l;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.model.UserInfoRich;

import com.app.android.R;
import app.login.LoginManager;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.util.AppRequestBuilder;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * 我的等级界面
 */
public final class MyLevelPage extends BaseFragment {

    /**
     * Lazily resolved MyLevelViewModel, read with getValue in both onCreate and onViewCreated.
     */
    public final Lazy viewModelDelegate;
    public final int layoutResId;
    /**
     * Set in onViewCreated. The observer checks it for null before pushing methods to it.
     */
    public LevelAdapter adapter;
    /**
     * Maps a view id to the view found for it. It is created on first use and cleared when the
     * view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View mView;
            // Without a root view nothing is found and nothing is cached, so a later call made
            // after the view exists still performs the lookup.
            if ((mView = getView()) == null) {
                return null;
            }
            // A null result from findViewById is stored too. Because get then returns null, the
            // lookup is simply repeated on the next call.
            view = mView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    public MyLevelPage() {
        layoutResId = 2131558922;
        // ParentFragmentSupplier returns this page itself, so ViewModelStoreSupplier hands over
        // this fragment's own ViewModelStore.
        Function0 parentFragmentSupplier = new ParentFragmentSupplier(this);

        viewModelDelegate =
                l.e_2.x(this, Reflection.getOrCreateKotlinClass(MyLevelViewModel.class), new ViewModelStoreSupplier(parentFragmentSupplier), null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment creation, before the view exists. The view side only renders
        // whatever levelInfo holds.
        MyLevelViewModel model = (MyLevelViewModel) viewModelDelegate.getValue();
        AppUtilsKt.launchInScope(l.e_2.b0(model), new LoadLevelCoroutine(model, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialToolbar toolbar = (MaterialToolbar) getCachedView(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The toolbar's navigation icon returns to the previous page through navigateBack.
                MyLevelPage.this.navigateBack();
            }
        });

        LevelAdapter levelAdapter = new LevelAdapter();
        // Handles a tap on one of the listed level methods
        final class MethodClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                LevelMethod method = (LevelMethod) p1;
                // Each tap launches a MethodSelectedTask for the tapped method, through
                // launchWithDefaults on this page.
                AppUtilsKt.launchWithDefaults(MyLevelPage.this, new MethodSelectedTask(MyLevelPage.this, method, null));
                return Unit.INSTANCE;
            }

            MethodClickHandler() {
                super(1);
            }
        }
        levelAdapter.itemSelectedCallback = new MethodClickHandler();
        adapter = levelAdapter;

        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.methodsRecyclerView);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        LoginManager loginManager = LoginManager.instance;

        UserInfoRich userProfile = loginManager.getUserProfile();
        String avatarUrl;
        // A missing profile or a missing field falls back to an empty string, so the avatar load
        // and the nickname text still run.
        if (userProfile == null || (avatarUrl = userProfile.avatarUrl) == null) {
            avatarUrl = "";
        }
        String nickname;
        if (userProfile == null || (nickname = userProfile.nickname) == null) {
            nickname = "";
        }
        // The avatar is first scaled to fill with CenterCrop and then cut to a circle with
        // CircleCrop, in that order.
        AppRequestBuilder requestBuilder = (AppRequestBuilder) e.f.a.v.j.y1(this).asDrawable();
        ((AppRequestBuilder) requestBuilder.load(avatarUrl)).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into((ImageView) getCachedView(R.id.avatar));

        TextView mView = (TextView) getCachedView(R.id.nickname);

        mView.setText(nickname);

        MyLevelViewModel model = (MyLevelViewModel) viewModelDelegate.getValue();
        LiveData levelInfo = model.levelInfo;
        // Observing with the view lifecycle owner stops updates once the view is destroyed, which
        // matches the clearing of the view cache.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        levelInfo.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                LevelInfo it = (LevelInfo) o;
                // Null values are ignored, and the views keep what they already show.
                if (it != null) {
                    LevelAdapter currentAdapter = MyLevelPage.this.adapter;
                    if (currentAdapter != null) {
                        List methods = it.methods;
                        // A null method list is shown as an empty list rather than leaving the old
                        // items in place.
                        if (methods == null) {
                            methods = EmptyList.INSTANCE;
                        }
                        currentAdapter.items = methods;
                        currentAdapter.notifyDataSetChanged();
                    }

                    TextView currentLevel = (TextView) MyLevelPage.this.getCachedView(R.id.currentLevel);
                    Object[] args2 = new Object[1];
                    args2[0] = Integer.valueOf(it.level);
                    // The level and experience texts are formatted from string resources, each
                    // with one integer argument.
                    currentLevel.setText(MyLevelPage.this.getString(2131886757, args2));

                    TextView currentExperienceValue = (TextView) MyLevelPage.this.getCachedView(R.id.currentExperienceValue);
                    Object[] args3 = new Object[1];
                    args3[0] = Integer.valueOf(it.experience);
                    currentExperienceValue.setText(MyLevelPage.this.getString(2131886756, args3));

                    TextView currentLevelText = (TextView) MyLevelPage.this.getCachedView(R.id.currentLevelText);
                    Object[] args4 = new Object[1];
                    args4[0] = Integer.valueOf(it.level);
                    currentLevelText.setText(MyLevelPage.this.getString(2131886575, args4));

                    TextView nextLevelText;
                    // A nextLevel of 0 selects the branch below. That branch shows a fixed text
                    // and hides the unlock views and the remaining-experience view.
                    if (it.nextLevel != 0) {
                        nextLevelText = (TextView) MyLevelPage.this.getCachedView(R.id.nextLevelText);
                        Object[] args = new Object[1];
                        args[0] = Integer.valueOf(it.nextLevel);
                        nextLevelText.setText(MyLevelPage.this.getString(2131886575, args));

                        TextView behindNextLevel = (TextView) MyLevelPage.this.getCachedView(R.id.behindNextLevel);
                        behindNextLevel.setVisibility(View.VISIBLE);
                        Object[] args1 = new Object[1];
                        // The remaining experience is the gap to the next threshold. For example,
                        // experience 120 and nextExperience 200 show 80.
                        args1[0] = Integer.valueOf(it.nextExperience - it.experience);
                        behindNextLevel.setText(MyLevelPage.this.getString(2131886441, args1));

                        TextView unlockTitle = (TextView) MyLevelPage.this.getCachedView(R.id.unlockTitle);
                        unlockTitle.setVisibility(View.VISIBLE);
                        Object[] args5 = new Object[1];
                        args5[0] = Integer.valueOf(it.nextLevel);
                        unlockTitle.setText(MyLevelPage.this.getString(2131887215, args5));

                        TextView unlockContent = (TextView) MyLevelPage.this.getCachedView(R.id.unlockContent);
                        unlockContent.setVisibility(View.VISIBLE);
                        unlockContent.setText(it.unlockContent);
                    } else {
                        nextLevelText = (TextView) MyLevelPage.this.getCachedView(R.id.nextLevelText);
                        nextLevelText.setText(MyLevelPage.this.getString(2131886144));

                        View unlockTitle = (TextView) MyLevelPage.this.getCachedView(R.id.unlockTitle);
                        unlockTitle.setVisibility(View.GONE);

                        View unlockContent = (TextView) MyLevelPage.this.getCachedView(R.id.unlockContent);
                        unlockContent.setVisibility(View.GONE);

                        View behindNextLevel = (TextView) MyLevelPage.this.getCachedView(R.id.behindNextLevel);
                        behindNextLevel.setVisibility(View.GONE);
                    }

                    MaterialButton checkRules = (MaterialButton) MyLevelPage.this.getCachedView(R.id.checkRules);
                    if (checkRules != null) {
                        // A new listener replaces the old one on every levelInfo change. It
                        // throttles taps for 500 ms and opens the rule page.
                        checkRules.setOnClickListener(new DebouncedClickListener(checkRules, true, checkRules, 500L, MyLevelPage.this));
                    }

                    ProgressBar experienceProgressBar = (ProgressBar) MyLevelPage.this.getCachedView(R.id.experienceProgressBar);
                    // This flag is true when nextLevel is non-zero. When nextLevel is 0, the bar
                    // is shown full at 100 of 100. Otherwise it shows experience out of
                    // nextExperience, so 120 of 200 fills 60 percent.
                    boolean hasAchievedMaxLevel = it.nextLevel != 0;
                    if (!(hasAchievedMaxLevel)) {
                        experienceProgressBar.setMax(100);
                        experienceProgressBar.setProgress(100);
                    } else {
                        experienceProgressBar.setMax(it.nextExperience);
                        experienceProgressBar.setProgress(it.experience);
                    }
                }
            }
        });

    }

    @Override
    public void onFragmentReady() {
        // Clears the cached views, so no view from a destroyed hierarchy is returned once a new
        // one is created.
        if(viewCache != null){
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onFragmentReady();
    }

    /**
     * Static accessor for the router host. DebouncedClickListener's coroutine uses it to open the
     * rule page.
     */
    public static final Router resolveHost(MyLevelPage myLevelPage) {
        return myLevelPage.getRouterHost();
    }

}
