/*
 * Shows the logged-in user's profile screen: a photo header pager, name and status badges, charm
 * or wealth levels by gender, info tabs on a ViewPager2, and a bottom bar chosen by gender. e1
 * wires listeners, observes the UserViewModel's profile and photo-list LiveData, and builds the
 * tab adapter and mediator. a1 starts the gift and reward bounce hints and W0 stops them along
 * with voice playback. P0 undoes e1's pager, mediator and offset-listener wiring, then empties the
 * view cache through onFragmentReady. offsetListener records the app bar's state in appBarState,
 * and a1 reads it to restore a collapsed header.
 */
package app.profile.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerFixed;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.alreria.android.widget.SexAndAgeTagView;

import app.acl.AppGlobals;
import app.acl.ExtraInfo;
import app.chat.message.MessageUtilsKt;
import app.core.R;
import app.core.ViewIds;
import app.util.DensityUtils;
import app.login.LoginManager;
import app.match.VoicePlayer;
import app.model.PhotoInfo;
import app.model.UserInfoRich;
import app.route.ui.BaseFragment;
import app.router.Router;
import app.user.detail.ExpandState;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class ProfileFragment extends BaseFragment {
  /**
   * Map from view id to the View found under getView(). It is created on first lookup and emptied
   * by onFragmentReady, so a rebuilt view hierarchy never gets views from an old one.
   */
  public HashMap viewCache;
  public final int layoutResId = 2131558572;
  public final Long userId = LoginManager.INSTANCE.getUid2();
  /**
   * Unboxed once at construction, so LoginManager must report a non-null uid when the fragment is
   * created. openGallery sends this value as the userId argument.
   */
  public final long userIdValue = userId;
  /**
   * Resolved on the first getViewModel call. UserViewModel is built against this fragment using
   * the two provider objects created from it.
   */
  public final kotlin.Lazy viewModel = c0.b.k.l.e_2.x(
      ProfileFragment.this,
      l0.t.d.x.a(UserViewModel.class),
      new ViewModelStoreProvider(ProfileFragment.this),
      new ActivityFactoryProvider(ProfileFragment.this)
  );

  /**
   * Last app bar state set by offsetListener. It starts as EXPEND, and a1 reads it to put a
   * collapsed header back into collapsed form.
   */
  public ExpandState appBarState = ExpandState.EXPEND;
  /**
   * Adapter currently on the header photo pager; each setHeaderPhotos call replaces it.
   */
  public androidx.viewpager.widget.PagerAdapter headerPagerAdapter;
  /**
   * Looping bounce on the release reward hint, kept so W0 can stop it.
   */
  public YoYo.YoYoString rewardBounceAnimation;
  /**
   * Looping bounce on the gift display. a1 checks it so that a second bounce never starts while
   * one is running, and W0 stops it.
   */
  public YoYo.YoYoString giftBounceAnimation;
  public FragmentStateAdapter contentAdapter;
  /**
   * Links the info/timeline tabs to the content pager. At most one is attached at a time, because
   * e1 detaches any previous mediator before attaching a new one and P0 detaches it and drops it.
   */
  public com.google.android.material.tabs.TabLayoutMediator tabMediator;

  @Override
  public int getLayoutId() {
    return layoutResId;
  }

  /**
   * Looks up a view by id under the fragment's root and caches the result. Returns null when there
   * is no root view yet. A null lookup result is stored, but get returns null for it, so the next
   * call searches the hierarchy again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<Integer, View>();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Undoes e1's wiring by clearing the pager adapter, detaching the mediator and removing
   * offsetListener. The cache is emptied last, so later lookups search whatever view exists then.
   */
  @Override
  public void P0() {
    ViewPager2 contentViewPager = (ViewPager2) this.findCachedView(ViewIds.contentViewPager);
    if (contentViewPager != null) {
      contentViewPager.setAdapter(null);
    }

    if (this.tabMediator != null) {
      com.google.android.material.tabs.TabLayoutMediator mediator = this.tabMediator;
      mediator.detach();
    }

    // Nulled so that a later e1 does not detach a mediator still bound to the old views.
    this.tabMediator = null;
    AppBarLayout appBarLayout = (AppBarLayout) this.findCachedView(ViewIds.appBarLayout);
    if (appBarLayout != null) {
      appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
    }

    super.P0();
    this.onFragmentReady();
  }

  /**
   * Stops voice playback, hides both bouncing hints and stops their animations, and resets the
   * play status icon. This lets a later a1 start the bounces afresh.
   */
  @Override
  public void W0() {
    VoicePlayer.INSTANCE.stop();
    TextView giftDisplay = (TextView) this.findCachedView(ViewIds.giftDisplay);
    if (giftDisplay != null) {
      c0.b.k.l.e_2.L0(giftDisplay, false);
    }

    YoYo.YoYoString giftAnimation = this.giftBounceAnimation;
    if (giftAnimation != null) {
      giftAnimation.stop();
    }

    TextView releaseFeedReward = (TextView) this.findCachedView(ViewIds.releaseFeedReward);
    if (releaseFeedReward != null) {
      c0.b.k.l.e_2.L0(releaseFeedReward, false);
    }

    YoYo.YoYoString rewardAnimation = this.rewardBounceAnimation;
    if (rewardAnimation != null) {
      rewardAnimation.stop();
    }

    ImageView playStatusIcon = (ImageView) this.findCachedView(ViewIds.playStatusIcon);
    if (playStatusIcon != null) {
      playStatusIcon.setImageResource(2131231659);
    }

    super.W0();
  }

  /**
   * For users who are not female, shows the gift hint when the view model reports a reward note.
   * It then restores a collapsed header. For female users with the maga flag off, it shows a
   * bouncing reward hint placed above the release button.
   */
  @Override
  public void a1() {
    super.a1();
    if (!LoginManager.INSTANCE.isFemale()) {
      boolean hasRewardNote = this.getViewModel().hasRewardNote();
      TextView trophyTextView = (TextView) this.findCachedView(ViewIds.giftDisplay);
      if (trophyTextView != null) {
        c0.b.k.l.e_2.L0(trophyTextView, hasRewardNote);
      }

      // A bounce starts only when none has been created yet or the last one has stopped, so
      // calling a1 again while the hint bounces still leaves a single animation.
      if (hasRewardNote && (this.giftBounceAnimation == null || this.giftBounceAnimation.isRunning() == false)) {
        TextView giftDisplay = (TextView) this.findCachedView(ViewIds.giftDisplay);
        if (giftDisplay != null) {
          giftDisplay.setOnClickListener(new ProfileClickListener2(giftDisplay, true, giftDisplay, 500L, this));
          int textRes;
          if (LoginManager.INSTANCE.isFemale()) {
            textRes = 2131886548;
          } else {
            textRes = 2131886390;
          }

          String text = this.t0(textRes);
          giftDisplay.setText(text);
          // repeat(-1) loops the bounce, each cycle lasting 2000 ms, until W0 stops it.
          this.giftBounceAnimation = YoYo.with(Techniques.Bounce).repeat(-1).duration(2000L).playOn(giftDisplay);
        }
      }
    }

    // When offsetListener last saw the header fully collapsed, the app bar is collapsed again and
    // the toolbar is made visible at alpha 0; offsetListener sets its alpha from the next offset
    // it receives.
    if (this.appBarState == ExpandState.COLLAPSED) {
      AppBarLayout appBarLayout = (AppBarLayout) this.findCachedView(ViewIds.appBarLayout);
      if (appBarLayout != null) {
        appBarLayout.setExpanded(false);
      }

      MaterialToolbar toolbar = (MaterialToolbar) this.findCachedView(ViewIds.toolbar);
      if (toolbar != null) {
        toolbar.setAlpha(0.0F);
        toolbar.setVisibility(0);
      }
    }

    // True only when AppGlobals.extraInfo exists and its magaEnabled flag is set; a null extraInfo
    // counts as off.
    boolean magaEnabled = false;
    ExtraInfo extraInfo = AppGlobals.extraInfo;
    if (extraInfo != null) {
      magaEnabled = true;
      if (!extraInfo.magaEnabled) {
        magaEnabled = false;
      }
    }

    if (magaEnabled == false && LoginManager.INSTANCE.isFemale()) {
      View root = this.getView();
      if (root != null) {
        Button rewardButton = (Button) root.findViewById(R.id.release_feed_reward);
        if (rewardButton != null) {
          // The button's top and height are only meaningful after layout. If layout is still
          // pending, ReleaseRewardAnimator is registered as a layout change listener instead of
          // placing the hint now.
          if (androidx.core.view.ViewCompat.isLaidOut(rewardButton) && rewardButton.isLayoutRequested() == false) {
            TextView rewardTextView = (TextView) this.findCachedView(ViewIds.releaseFeedReward);
            rewardTextView.setVisibility(0);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-2, -2);
            // Bottom | right
            layoutParams.gravity = 85;
            int top = rewardButton.getTop();
            // The bottom margin is the button's top plus its height; for example, top 1500 px and
            // height 120 px give 1620 px.
            layoutParams.bottomMargin = rewardButton.getHeight() + top;
            // 32 dp converted to pixels keeps the hint clear of the right edge.
            layoutParams.rightMargin = DensityUtils.dpToPx(32);
            rewardTextView.setLayoutParams(layoutParams);
            // Loops with YoYo's default duration until W0 stops it.
            this.rewardBounceAnimation = YoYo.with(Techniques.Bounce).repeat(-1).playOn(rewardTextView);
          } else {
            rewardButton.addOnLayoutChangeListener(new ReleaseRewardAnimator(this));
          }
        }
      }
    }
  }

  /**
   * Wires the new view. Female users lose the QR menu item and the edit button. Toolbar, nav and
   * app bar listeners are attached, LiveData observers bind the profile and header photos, and the
   * tab pager, mediator and bottom bar are set up.
   */
  @Override
  public void e1(View view, Bundle bundle) {
    j.e(view, "view");
    super.e1(view, bundle);
    if (LoginManager.INSTANCE.isFemale()) {
      Toolbar toolbar = (MaterialToolbar) this.findCachedView(ViewIds.toolbar);
      j.d(toolbar, "toolbar");
      toolbar.getMenu().findItem(R.id.qr_code_menu).setVisible(false);
      ImageView navEditProfile = (ImageView) this.findCachedView(ViewIds.navEditProfile);
      j.d(navEditProfile, "navEditProfile");
      navEditProfile.setVisibility(8);
    }

    ((MaterialToolbar) this.findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new PresenterClickListener(this));
    ((MaterialToolbar) this.findCachedView(ViewIds.toolbar)).setOnMenuItemClickListener(new ToolbarMenuListener(this));
    // For female users navEditProfile is hidden rather than removed, so it still gets its click
    // listener.
    View navEditProfileView = this.findCachedView(ViewIds.navEditProfile);
    if (navEditProfileView != null) {
      navEditProfileView.setOnClickListener(new ToolbarClickListener(navEditProfileView, true, navEditProfileView, 500L, this));
    }

    View navBackImage = this.findCachedView(ViewIds.navBackImage);
    if (navBackImage != null) {
      navBackImage.setOnClickListener(new ToolbarActionClickListener(navBackImage, true, navBackImage, 500L, this));
    }

    ((AppBarLayout) this.findCachedView(ViewIds.appBarLayout)).addOnOffsetChangedListener(this.offsetListener);
    // Observed with v0() as owner. A null profile value is ignored, which leaves the last bound
    // data on screen.
    this.getViewModel().getUserProfile().observe(this.v0(), new c0.q.z() {
      @Override
      public void a(Object value) {
        UserInfoRich user = (UserInfoRich) value;
        if (user != null) {
          bindProfile(ProfileFragment.this, user);
          ProfileFragment fragment = ProfileFragment.this;
          int charmLevel = user.charmLevel;
          int wealthLevel = user.wealthLevel;
          LinearLayout charmContainer = (LinearLayout) fragment.findCachedView(ViewIds.charmContainer);
          j.d(charmContainer, "charmContainer");
          // Charm shows only for female users and wealth only for male users, so a user reported
          // as neither has both hidden.
          charmContainer.setVisibility(LoginManager.INSTANCE.isFemale() ? 0 : 8);
          LinearLayout wealthContainer = (LinearLayout) fragment.findCachedView(ViewIds.wealthContainer);
          j.d(wealthContainer, "wealthContainer");
          wealthContainer.setVisibility(LoginManager.INSTANCE.isMale() ? 0 : 8);
          TextView wealthLevelText = (TextView) fragment.findCachedView(ViewIds.wealthLevelText);
          j.d(wealthLevelText, "wealthLevelText");
          wealthLevelText.setText(String.valueOf(wealthLevel));
          TextView charmLevelText = (TextView) fragment.findCachedView(ViewIds.charmLevelText);
          j.d(charmLevelText, "charmLevelText");
          charmLevelText.setText(String.valueOf(charmLevel));
        }
      }
    });
    // Each emitted list, including null, replaces the header pager's adapter, and setHeaderPhotos
    // falls back to the avatar when the list is empty.
    this.getViewModel().getTaskList().observe(this.v0(), new c0.q.z() {
      @Override
      public void a(Object value) {
        List photos = (List) value;
        setHeaderPhotos(ProfileFragment.this, photos);
      }
    });
    TabLayout tabLayout = (TabLayout) this.findCachedView(ViewIds.infoAndTimelineTabLayout);
    // TouchClickListener turns each touch on the tab strip into a click while letting the touch
    // continue.
    tabLayout.setOnTouchListener(TouchClickListener.INSTANCE);
    // Female users get ProfileTabAdapter and everyone else gets ProfileTwoTabAdapter; both are
    // built on the child fragment manager and this fragment's lifecycle.
    if (LoginManager.INSTANCE.isFemale()) {
      androidx.fragment.app.FragmentManager fragmentManager = this.X();
      j.d(fragmentManager, "childFragmentManager");
      androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
      j.d(lifecycle, "lifecycle");
      this.contentAdapter = new ProfileTabAdapter(this, fragmentManager, lifecycle);
    } else {
      androidx.fragment.app.FragmentManager fragmentManager = this.X();
      j.d(fragmentManager, "childFragmentManager");
      androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
      j.d(lifecycle, "lifecycle");
      this.contentAdapter = new ProfileTwoTabAdapter(this, fragmentManager, lifecycle);
    }

    ViewPager2 contentViewPager = (ViewPager2) this.findCachedView(ViewIds.contentViewPager);
    j.d(contentViewPager, "contentViewPager");
    contentViewPager.setAdapter(this.contentAdapter);
    // Detaching any earlier mediator first keeps a single mediator driving the tabs.
    if (this.tabMediator != null) {
      com.google.android.material.tabs.TabLayoutMediator oldMediator = this.tabMediator;
      oldMediator.detach();
    }

    TabLayout mediatorTabLayout = (TabLayout) this.findCachedView(ViewIds.infoAndTimelineTabLayout);
    ViewPager2 mediatorPager = (ViewPager2) this.findCachedView(ViewIds.contentViewPager);
    TabConfigurator strategy = new TabConfigurator(this);
    // The mediator calls TabConfigurator for each tab it creates from the pager's pages.
    this.tabMediator = new com.google.android.material.tabs.TabLayoutMediator(mediatorTabLayout, mediatorPager, strategy);
    this.tabMediator.attach();
    View bottomBar;
    // Only male users get the male bar; everyone else, including a user reported as neither, gets
    // the female bar. A ViewStub leaves the hierarchy once inflated, so e1 can run only once per
    // view.
    if (LoginManager.INSTANCE.isMale()) {
      bottomBar = ((ViewStub) this.getView().findViewById(ViewIds.maleBottomBar)).inflate();
    } else {
      bottomBar = ((ViewStub) this.getView().findViewById(ViewIds.femaleBottomBar)).inflate();
    }

    // Both bars are searched for the same button id, and the listener is set only when the
    // inflated bar contains it.
    View actionButton = (Button) bottomBar.findViewById(2131362040);
    if (actionButton != null) {
      actionButton.setOnClickListener(new ProfileClickListener2(actionButton, true, actionButton, 500L, this));
    }

    // Only female users have their release button wired.
    if (LoginManager.INSTANCE.isFemale()) {
      View releaseButton = (Button) bottomBar.findViewById(2131362046);
      if (releaseButton != null) {
        releaseButton.setOnClickListener(new ThrottledClickListener(releaseButton, true, releaseButton, 500L, this));
      }
    }

  }

  /**
   * Drops every cached view so that lookups after a view rebuild reach the new hierarchy. P0 calls
   * it as its final step.
   */
  @Override
  public void onFragmentReady() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  /**
   * Reading the lazy creates the UserViewModel on first use.
   */
  public final UserViewModel getViewModel() {
    return (UserViewModel) this.viewModel.getValue();
  }

  // Switches the toolbar style by collapse state and fades the toolbar in as the header collapses.
  public final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
    // fraction is how far the header has scrolled, |offset| over the total range, capped at 1. For
    // example, offset -150 with range 300 gives 0.5, so the toolbar shows at alpha 0.5 and the
    // gift display at 0.5.
    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
      int abs = Math.abs(offset);
      j.d(layout, "appBarLayout");
      float fraction = (float) abs / (float) layout.getTotalScrollRange();
      float toolbarAlpha;
      if (Math.abs(fraction) > 1) {
        toolbarAlpha = 1.0F;
      } else {
        toolbarAlpha = Math.abs(fraction);
      }

      // appBarState changes only on entering a new state, so A0 runs once per transition: with
      // true when fully expanded at offset 0, and with false when fully collapsed or in between.
      if (offset == 0) {
        ProfileFragment fragment = ProfileFragment.this;
        if (fragment.appBarState != ExpandState.EXPEND) {
          fragment.appBarState = ExpandState.EXPEND;
          MaterialToolbar toolbar = (MaterialToolbar) fragment.findCachedView(ViewIds.toolbar);
          if (toolbar != null) {
            c0.b.k.l.e_2.A0(toolbar, true);
          }
        }
      } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {
        ProfileFragment fragment = ProfileFragment.this;
        if (fragment.appBarState != ExpandState.COLLAPSED) {
          fragment.appBarState = ExpandState.COLLAPSED;
          MaterialToolbar toolbar = (MaterialToolbar) fragment.findCachedView(ViewIds.toolbar);
          if (toolbar != null) {
            c0.b.k.l.e_2.A0(toolbar, false);
          }
        }
      } else {
        ProfileFragment fragment = ProfileFragment.this;
        if (fragment.appBarState != ExpandState.INTERMEDIATE) {
          fragment.appBarState = ExpandState.INTERMEDIATE;
          MaterialToolbar toolbar = (MaterialToolbar) fragment.findCachedView(ViewIds.toolbar);
          if (toolbar != null) {
            c0.b.k.l.e_2.A0(toolbar, false);
          }
        }
      }

      MaterialToolbar toolbar = (MaterialToolbar) ProfileFragment.this.findCachedView(ViewIds.toolbar);
      if (toolbar != null) {
        toolbar.setAlpha(toolbarAlpha);
      }

      TextView giftDisplay = (TextView) ProfileFragment.this.findCachedView(ViewIds.giftDisplay);
      if (giftDisplay != null) {
        // The gift display fades out as the toolbar fades in, so their alphas add up to 1.
        giftDisplay.setAlpha(1.0F - toolbarAlpha);
      }

    }
  };

  public static final UserViewModel viewModelOf(ProfileFragment $this) {
    return $this.getViewModel();
  }

  /**
   * Fills the header from one profile: nickname, age and sex tag, id, online state, badges, slogan
   * and voice intro. Calling takes precedence over online, which takes precedence over offline,
   * and each state has its own icon, text and color.
   */
  public static final void bindProfile(ProfileFragment $this, UserInfoRich user) {
    TextView nicknameTextView = (TextView) $this.findCachedView(ViewIds.nickname);
    j.d(nicknameTextView, "nickname");
    nicknameTextView.setText(user.nickname);
    SexAndAgeTagView sexAndAgeTagView = (SexAndAgeTagView) $this.findCachedView(ViewIds.sexAndAgeContainer);
    sexAndAgeTagView.setAgeAndSex(user.age, user.sex);
    TextView idTextView = (TextView) $this.findCachedView(ViewIds.idTv);
    j.d(idTextView, "idTv");
    idTextView.setText(String.valueOf(user.userId));
    boolean online = user.online;
    if (user.isCalling) {
      ((ImageView) $this.findCachedView(ViewIds.onlineStateIcon)).setImageResource(2131231448);
      TextView onlineStateTextView = (TextView) $this.findCachedView(ViewIds.onlineStateText);
      j.d(onlineStateTextView, "onlineStateText");
      String text = $this.t0(2131886773);
      onlineStateTextView.setText(text);
      ((TextView) $this.findCachedView(ViewIds.onlineStateText)).setTextColor(
          Color.parseColor("#FFE120")
      );
    } else if (online) {
      ((ImageView) $this.findCachedView(ViewIds.onlineStateIcon)).setImageResource(2131231639);
      TextView view = (TextView) $this.findCachedView(ViewIds.onlineStateText);
      j.d(view, "onlineStateText");
      String text = $this.t0(2131886774);
      view.setText(text);
      ((TextView) $this.findCachedView(ViewIds.onlineStateText)).setTextColor(
          Color.parseColor("#1AD36E"));
    } else {
      ((ImageView) $this.findCachedView(ViewIds.onlineStateIcon)).setImageResource(2131231638);
      TextView offlineTextView = (TextView) $this.findCachedView(ViewIds.onlineStateText);
      j.d(offlineTextView, "onlineStateText");
      String text = $this.t0(2131886766);
      offlineTextView.setText(text);
      ((TextView) $this.findCachedView(ViewIds.onlineStateText)).setTextColor(
          Color.parseColor("#4D3F4557"));

    }

    // The name-auth visibility from user flags is replaced below by the profitInfo approval check.
    ImageView authIconImage = (ImageView) $this.findCachedView(ViewIds.authIconImage);
    j.d(authIconImage, "authIconImage");
    authIconImage.setVisibility(user.isHumanAuth ? 0 : 8);
    ImageView nameAuthIconImage = (ImageView) $this.findCachedView(ViewIds.nameAuthIconImage);
    j.d(nameAuthIconImage, "nameAuthIconImage");
    nameAuthIconImage.setVisibility(user.isNameAuth ? 0 : 8);
    ImageView vipIconImageView = (ImageView) $this.findCachedView(ViewIds.vipIconImageView);
    j.d(vipIconImageView, "vipIconImageView");
    // The VIP badge follows user.isVip directly.
    vipIconImageView.setVisibility(user.isVip ? 0 : 8);
    TextView sloganTextView = (TextView) $this.findCachedView(ViewIds.makeFriendSlogan);
    j.d(sloganTextView, "makeFriendSlogan");
    String slogan = user.slogan;
    // A null slogan is shown as empty text, and the container is hidden for a null or empty
    // slogan, so an absent slogan leaves no blank frame.
    if (slogan == null) {
      slogan = "";
    }

    sloganTextView.setText(slogan);
    FrameLayout sloganContainer = (FrameLayout) $this.findCachedView(ViewIds.sloganContainer);
    j.d(sloganContainer, "sloganContainer");
    String sloganText = user.slogan;
    sloganContainer.setVisibility(sloganText != null && sloganText.length() != 0 ? 0 : 8);
    // Reads profitInfo's current value without observing it, so the name badge reflects it only as
    // of this bind call.
    AuthStatusInfo authStatus = $this.getViewModel().getProfitInfo().getValue();
    AuthItemInfo nameAuthItem;
    if (authStatus != null) {
      nameAuthItem = authStatus.name;
    } else {
      nameAuthItem = null;
    }

    // The name-auth icon follows the name-item approval. If profitInfo has no value yet, it is
    // hidden.
    ImageView nameAuthIcon = (ImageView) $this.findCachedView(ViewIds.nameAuthIconImage);
    j.d(nameAuthIcon, "nameAuthIconImage");
    nameAuthIcon.setVisibility(nameAuthItem != null && nameAuthItem.isApproved() ? 0 : 8);
    ImageView authIcon = (ImageView) $this.findCachedView(ViewIds.authIconImage);
    j.d(authIcon, "authIconImage");
    authIcon.setVisibility(user.isHumanAuth ? 0 : 8);
    String voiceSloganUrl = user.voiceSloganUrl;
    LinearLayout voiceIntroduceViewLayout = (LinearLayout) $this.findCachedView(ViewIds.voiceIntroduceView);
    j.d(voiceIntroduceViewLayout, "voiceIntroduceView");
    // The voice intro is hidden when the URL is null or empty, yet the click listener below is
    // still attached with that URL.
    voiceIntroduceViewLayout.setVisibility(voiceSloganUrl != null && voiceSloganUrl.length() != 0 ? 0 : 8);
    LinearLayout voiceIntroduceView = (LinearLayout) $this.findCachedView(ViewIds.voiceIntroduceView);
    if (voiceIntroduceView != null) {
      voiceIntroduceView
          .setOnClickListener(new VoicePlayClickListener(
              voiceIntroduceView, true, voiceIntroduceView, 500L, $this, voiceSloganUrl)
      );
    }

  }

  /**
   * Puts a new adapter for the given photos on the header pager. A null or empty list becomes one
   * placeholder PhotoInfo carrying the loaded profile's avatar URL (null if no profile is loaded),
   * so the pager never gets zero pages.
   */
  public static final void setHeaderPhotos(ProfileFragment $this, List photos) {
    List photoList;
    if (photos != null) {
      photoList = l0.o.f.x(photos);
    } else {
      photoList = new ArrayList();
    }

    if (photoList.isEmpty()) {
      UserInfoRich user = $this.getViewModel().getUserProfile().getValue();
      PhotoInfo placeholder = new PhotoInfo(null, user != null ? user.avatarUrl : null, null, null, 0, 29);
      photoList.add(placeholder);
    }

    ViewPager headerPager = (ViewPagerFixed) $this.findCachedView(ViewIds.headerPhotoViewPager);
    if (headerPager != null) {
      // A new adapter is made on every call and kept in headerPagerAdapter. Nothing is set when
      // the pager view is missing.
      ImagePagerAdapter adapter = new ImagePagerAdapter($this, photoList);
      $this.headerPagerAdapter = adapter;
      headerPager.setAdapter(adapter);
    }
  }

  /**
   * Sends the router host to the route named profile.
   */
  public static final void openProfilePage(ProfileFragment $this) {
    Router router = $this.getRouterHost();
    MessageUtilsKt.navigate(router, "profile");
  }

  /**
   * Opens the gallery route with parallel url and thumbnail lists, the tapped index and this
   * user's id. Both lists follow the order and length of photos, so index picks the same photo in
   * each. Photos A(url a, thumb ta) and B(url null, thumb null) give urls [a, ""] and thumbnails
   * [ta, null].
   */
  public static final void openGallery(ProfileFragment $this, List photos, int index) {
    ArrayList urls = new ArrayList();
    ArrayList photoUrls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(photos, 10));
    Iterator urlIterator = photos.iterator();
    while (urlIterator.hasNext()) {
      String url = ((PhotoInfo) urlIterator.next()).url;
      if (url == null) {
        // A missing full-size URL becomes an empty string, while a missing thumbnail stays null
        // below.
        url = "";
      }
      photoUrls.add(url);
    }
    urls.addAll(photoUrls);

    ArrayList thumbnails = new ArrayList();
    ArrayList thumbnailUrls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(photos, 10));
    Iterator thumbnailIterator = photos.iterator();
    while (thumbnailIterator.hasNext()) {
      thumbnailUrls.add(((PhotoInfo) thumbnailIterator.next()).thumbnail);
    }
    thumbnails.addAll(thumbnailUrls);

    Router router = $this.getRouterHost();
    kotlin.Pair[] params = new kotlin.Pair[4];
    params[0] = new kotlin.Pair<>("urls", urls);
    params[1] = new kotlin.Pair<>("thumbnails", thumbnails);
    Integer boxedIndex = index;
    params[2] = new kotlin.Pair<>("index", boxedIndex);
    Long boxedUserId = $this.userIdValue;
    params[3] = new kotlin.Pair<>("userId", boxedUserId);
    MessageUtilsKt.navigate(router, "gallery", AppUtilsKt.mapOfPairs(params));
  }

  public static final Router getNavigatorOf(ProfileFragment $this) {
    return $this.getRouterHost();
  }
}
