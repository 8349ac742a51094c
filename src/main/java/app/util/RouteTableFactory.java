/*
 * Builds the app's route table, a map from route names to built page and dialog routes; Routes
 * holds it in a lazy value, so invoke runs when the table is first needed. invoke collects
 * name/route pairs in a growable SpreadBuilder. It starts with routes supplied ready-made by
 * PageRegistry, ChatFragment, LorsaFenDialog and CallModule, then builds the rest inline with
 * RouteBuilder for pages and ModalRouteBuilder for dialogs. Many routes form chains in which each
 * builder takes as its Transition the value returned by registering the route before it, so
 * statement order decides which Transition a page gets. The finished list is turned into an array
 * and handed to mapOfPairs.
 */
package app.util;

import app.core.PageRegistry;
import app.alert.AlertInfo;
import app.alert.CommonAlertDialog;
import app.alert.LevelNotEnoughDialog;
import app.alert.LevelUpDialog;
import app.alert.RedPackageDialog;
import app.call.ui2.CallUI;
import app.call.ui2.GiftPanelFragment;
import app.call.ui2.RemoteVideoCallFragment;
import app.callkit.CallModule;
import app.charm.rank.RankListContainerDialog;
import app.chat.message.list.PartySessionPage;
import app.chat.page.Chat2SessionPage;
import app.chat.session2.ChatSessionPage;
import app.chat.session.ui.ChatSessionFragment2;
import app.chat.ui.ChatActionDialog;
import app.chat.ui.ChatFriendPage;
import app.chat.page.Chat2ListPage;
import app.chat.ui.ChatPage;
import app.chat.ui.OpenNoticeDialog;
import app.chat.upload.MessageAssistantPage;
import app.chat.upload.SayHiMessageEditPage;
import app.chat.upload.SayHiReplyEditPage;
import app.chat.upload.UploadMsgTypeDialog;
import app.chat.upload.UploadTextEditPage;
import app.chat.upload.UploadTextPage;
import app.chat.wantchat.EditOneClickSayHiMsgPage;
import app.chat.wantchat.EditSayHiAlertDialog;
import app.chat.wantchat.WantChatPage;
import app.discover.feed.DiscoverPage;
import app.discover.feed.DiscoverRecommendPage;
import app.discover.feed.FeedImageGalleryPage;
import app.discover.feed.FeedThumbUpPage;
import app.discover.feed.NewFeedsPage;
import app.ui.feedback.FeedbackPage;
import app.home.checkin.CheckInDialog;
import app.home.checkin.CheckInSuccessDialog;
import app.home.coroutine.AskExitDialog;
import app.home.coroutine.HomePage;
import app.home.coroutine.LauncherPage;
import app.home.coroutine.LocationRequestDialog;
import app.home.coroutine.PermissionRequestDialog;
import app.home.coroutine.PrivacyDialog;
import app.home.coroutine.UpgradeDialog;
import app.home.mission.MissionDialog;
import app.home.rewards.RewardsDialog;
import app.home.sayhi.SayHiInviteDialog;
import app.image.local.GallerySelectorPage;
import app.level.title.LevelTitlePage;
import app.localVideo.EditVideoBgPage;
import app.localVideo.LocalVideo;
import app.localVideo.SelectVideoPage;
import app.localVideo.VideoSelectPreviewPage;
import app.login.MobileLoginPage;
import app.login.PhoneIllegalAlertDialog;
import app.login.RegisterPage;
import app.login.SelectWomanSexAlertDialog;
import app.login.UploadVoicePage;
import app.login.WxLoginInterceptDialog;
import app.match.EarnMoneyDialog;
import app.match.FakeCallFragment;
import app.match.MatchLikeFragment;
import app.match.MatchPage;
import app.match.MatchRecommendPage;
import app.match.MatchSameCityPage;
import app.match.human.HumanMatchPage;
import app.match.video.VideoMatchHistoryPage;
import app.match.video.VideoMatchPage;
import app.me.relationship.FriendListPage;
import app.me.relationship.ILikeListPage;
import app.me.relationship.RelationshipPage;
import app.me.relationship.WhoLikeMeListPage;
import app.model.UserInfo;
import app.model.UserInfoRich;
import app.party.member.vm.PartyMemberTabFragment;
import app.party.modal.PartyGiftDialog;
import app.party.modal.PartyUserDialog;
import app.party.modal.PartyUserListFragment;
import app.party.redpacket.GrabRedPacketDialog;
import app.party.redpacket.SendRedPacketDialog;
import app.pay.CoinsCostDialog;
import app.pay.PayConfirmDialog;
import app.pay.QueryOrderDialog;
import app.pay.bill.CoinBillHistoryPage;
import app.pay.bill.ConsumeLogPage;
import app.pay.coins.ChargeCoinsDialog;
import app.pay.coins.ChargeCoinsFragment;
import app.pay.coins.CoinsHintFragment;
import app.pay.recharge.PhoneRechargeBlockDialog;
import app.pay.vip.ChargeVipDialog;
import app.pay.vip.ChargeVipFragment;
import app.valvotor.epoxy.ValvoTorEditFragment;
import app.price.setting.BindMobilePage;
import app.price.setting.PriceSettingPage;
import app.price.setting.SettingPage;
import app.profile.edit.AlbumEditPage;
import app.profile.edit.EditEmotionQAPage;
import app.profile.edit.EditInvitePage;
import app.profile.edit.EditNicknameFragment;
import app.profile.edit.EditSloganPage;
import app.profile.edit.MePage;
import app.profile.edit.MyUserPage;
import app.profile.edit.OccupationTwinListSelectPage;
import app.profile.edit.ProfileEditPage;
import app.profile.edit.ProfileFragment;
import app.profile.edit.PropertyListFragment;
import app.profile.edit.SetBasicProfilePage;
import app.profile.edit.UserVideoFragment;
import app.profile.edit.VoiceSignFragment;
import app.profile.gallery.EditGalleryPage;
import app.profit.withdraw.ExchangeResultFragment;
import app.profit.withdraw.IntegralExchangePage;
import app.profit.withdraw.IntegralFragment;
import app.profit.withdraw.IntegralQAPage;
import app.profit.withdraw.ProfitPage;
import app.profit.withdraw.WithdrawFragment;
import app.profit.withdraw.WithdrawRecordFragment;
import app.realname.auth.AuthAuditingPage;
import app.realname.auth.ManualRealNameAuthPage;
import app.realname.auth.RealNameAuthPage;
import app.realname.auth.RealPersonAuthPage;
import app.realname.auth.UploadVoiceSignPage;
import app.router.FragmentNavigationKt;
import app.router.ModalRouteBuilder;
import app.router.RouteBuilder;
import app.router.Transition;
import app.routing.RouteHelper;
import app.ui.me.MakeFriendsPage;
import app.session.location.CallTypeSelectDialog;
import app.session.location.ExWeChatDialog;
import app.session.location.LocationModal;
import app.session.location.QuickReplyDialog;
import app.session.msg.AstrologyMatchPage;
import app.session.notice.NoticeListFragment;
import app.session.onlinenotice.UserOnlineNoticePage;
import app.ui.GalleryPage;
import app.ui.NotFoundPage;
import app.ui.moreaction.Analytics;
import app.ui.moreaction.ChatFragment;
import app.ui.moreaction.DatePickerBottomDialog;
import app.ui.moreaction.MoreActionDialog;
import app.ui.moreaction.SelectImageFromDialog;
import app.ui.moreaction.SingleSelectSpinnerBottomDialog;
import app.ui.mylevel.MyLevelPage;
import app.user.detail.ChatTracker;
import app.user.detail.UserAlbumFragment;
import app.user.detail.UserDetailFragment;
import app.user.detail.UserPage;
import app.user.detail.UserRemarkModal;
import app.user.detail.VideoFragment;
import app.util.notification.NotificationOptionsPage;
import app.video.VideoPlayPage;
import app.lorsafen.ui.MatchListFragment;
import app.lorsafen.ui.MatchSettingsPage;
import app.lorsafen.ui.LorsaFenDialog;
import app.web.WebModalPage;
import app.web.WebPage;
import app.minetia.MineTiaPage;
import com.alreria.android.pages.session.party.PartyListPage;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SpreadBuilder;

import java.util.ArrayList;

/**
 * A singleton function object of arity zero. Kotlin's Lambda base records that arity, and
 * Function0 lets the instance be passed wherever a no-argument producer is expected, as Routes
 * does when it wraps INSTANCE lazily. The class has no instance fields, so every invoke call
 * builds a fresh table from scratch.
 */
public final class RouteTableFactory extends Lambda<Object> implements Function0<Object> {
    /**
     * The shared instance that Routes hands to AppUtilsKt.lazyValue. Since the class keeps no
     * instance state, sharing one object carries nothing from one call to the next.
     */
    public static final RouteTableFactory INSTANCE = new RouteTableFactory();

    /**
     * The 0 passed to Lambda is the arity and matches Function0's no-argument invoke.
     */
    public RouteTableFactory() {
        super(0);
    }

    // The RouteHelper register calls add the named route to the table and return
    // the Transition passed to the next builder.
    @Override
    public Object invoke() {
        // 133 is only the starting capacity of the SpreadBuilder's backing list. Entries beyond
        // it, including however many routes the spread calls contribute, simply grow the list, so
        // this number does not have to be kept in step when routes are added or removed.
        SpreadBuilder array = new SpreadBuilder(133);
        // Spreads every route PageRegistry returns into the list, in their returned order and
        // ahead of all routes built below.
        array.addSpread(PageRegistry.getRoutes());
        // The chat fragment supplies its own finished route pair, so its name and arguments are
        // defined in ChatFragment rather than in this table.
        array.add(ChatFragment.Companion.getRoute());
        // Dialog routes use ModalRouteBuilder with null in the Transition position, whereas page
        // builders below are given animations or a chain Transition there. The "users" argument is
        // declared by its raw ArrayList class, so the element type is not part of the declaration.
        ModalRouteBuilder route = new ModalRouteBuilder(SayHiInviteDialog.class, true, false, null, null, 16);
        route.withArgument("users", ArrayList.class);
        array.add(AppUtilsKt.pairOf("sayhi", route.build()));
        // LorsaFenDialog builds its own name/route pair, which is added unchanged.
        array.add(LorsaFenDialog.createArgumentSpec());
        // A page route takes its Transition as the fourth constructor argument. Here it is the
        // slide animations from FragmentNavigationKt, so this page starts fresh instead of
        // inheriting a Transition from a chain.
        RouteBuilder d = new RouteBuilder(NotFoundPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("page404", d.build()));
        // The dialogs from here to "editInvite" declare no arguments. Each one is built and added
        // directly, so none of them returns a Transition for later routes.
        ModalRouteBuilder m = new ModalRouteBuilder(PermissionRequestDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("appPermissionRequest", m.build()));
        m = new ModalRouteBuilder(PrivacyDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("privacyConfirm", m.build()));
        m = new ModalRouteBuilder(SelectWomanSexAlertDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("selectSex", m.build()));
        m = new ModalRouteBuilder(UpgradeDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("upgrade", m.build()));
        m = new ModalRouteBuilder(Analytics.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("loading", m.build()));
        m = new ModalRouteBuilder(EditInvitePage.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("editInvite", m.build()));
        // buildWithArguments receives the builder plus two name/type pairs, here "chat" as a byte
        // array and "messageId" as Long, and its result is the route stored under "exWeChat".
        ModalRouteBuilder root = new ModalRouteBuilder(ExWeChatDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("exWeChat", RouteHelper.buildWithArguments(root, "chat", byte[].class, "messageId", Long.class)));
        root = new ModalRouteBuilder(LocationModal.class, true, false, null, null, 16);
        // registerNamed takes an already built route, files it under "exLocation" and returns the
        // Transition that starts the chat chain: report, session, session2, sessionCS and then
        // sessionParty. Each builder in the chain receives the Transition returned by the
        // registration before it, so moving a line changes which Transition a later page receives.
        Transition modal = RouteHelper.registerNamed("exLocation", RouteHelper.buildWithArguments(root, "chat", byte[].class, "messageId", Long.class), array);
        d = new RouteBuilder(ChatTracker.class, true, false, modal, null, 16);
        // Unlike registerNamed, registerRoute is given the unbuilt builder together with the name.
        modal = RouteHelper.registerRoute(d, "report", array);
        d = new RouteBuilder(ChatSessionPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(d, "session", array);
        d = new RouteBuilder(Chat2SessionPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(d, "session2", array);
        d = new RouteBuilder(ChatSessionFragment2.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(d, "sessionCS", array);
        // The chain ends here. The route is built and added directly, so no Transition is produced
        // after "sessionParty", and the next page starts from its own animations.
        d = new RouteBuilder(PartySessionPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("sessionParty", d.build()));
        // A standalone dialog. Like every plain array.add entry, it neither consumes nor produces
        // a chain Transition.
        m = new ModalRouteBuilder(CallTypeSelectDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("callTypeSelect", m.build()));
        // Call screens use the modal animations. fakeCall expects a UserInfo, while the two call
        // UIs below receive their message as a byte array.
        d = new RouteBuilder(FakeCallFragment.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        d.withArgument("userInfo", UserInfo.class);
        array.add(AppUtilsKt.pairOf("fakeCall", d.build()));
        d = new RouteBuilder(CallUI.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        d.withArgument("message", byte[].class);
        array.add(AppUtilsKt.pairOf("ttCall", d.build()));
        d = new RouteBuilder(RemoteVideoCallFragment.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        d.withArgument("message", byte[].class);
        array.add(AppUtilsKt.pairOf("ttCallUIFu", d.build()));
        // CallModule contributes one call route plus a spread of beauty routes. Both come from
        // whatever CallModule.INSTANCE.get() returns at the moment the table is built.
        array.add(CallModule.INSTANCE.get().callRoute());
        array.addSpread(CallModule.INSTANCE.get().beautyApi().routes());
        // The party routes type partyId differently: Long for "partyGift", but Integer for
        // "partyUserSelect" and later "rankListContainer". A caller must pass the type its route
        // declares.
        m = new ModalRouteBuilder(AstrologyMatchPage.class, true, false, null, null, 16);
        m.withArgument("message", byte[].class);
        array.add(AppUtilsKt.pairOf("astrologyMatch", m.build()));
        m = new ModalRouteBuilder(PartyUserDialog.class, true, false, null, null, 16);
        m.withArgument("userInfo", UserInfo.class);
        array.add(AppUtilsKt.pairOf("partyUserEx", m.build()));
        m = new ModalRouteBuilder(PartyGiftDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("partyGift", RouteHelper.buildWithArguments(m, "partyId", Long.class, "userInfo", UserInfo.class)));
        m = new ModalRouteBuilder(PartyUserListFragment.class, true, false, null, null, 16);
        m.withArgument("partyId", Integer.class);
        array.add(AppUtilsKt.pairOf("partyUserSelect", m.build()));
        // A three-page chain. messageAssistant starts from the slide animations, and
        // sayHiMessageEdit and sayHiReplyEdit each take the Transition returned just before them.
        RouteBuilder r = new RouteBuilder(MessageAssistantPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        modal = RouteHelper.registerRoute(r, "messageAssistant", array);
        r = new RouteBuilder(SayHiMessageEditPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "sayHiMessageEdit", array);
        r = new RouteBuilder(SayHiReplyEditPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("sayHiReplyEdit", r.build()));
        // registerModal registers a dialog builder and, like the other register calls, returns a
        // Transition. This one starts the page chain uploadText, uploadVoice, bindmobile,
        // destructAccount, priceSetting and editNickname.
        m = new ModalRouteBuilder(UploadMsgTypeDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "uploadReplySelection", array);
        r = new RouteBuilder(UploadTextPage.class, true, false, modal, null, 16);
        // Both upload text routes declare the same two arguments, an Integer "sn" and a Boolean
        // "fromSayHi", through withArgument before build. registerNamed then receives the built
        // route.
        r.withArgument("sn", Integer.class);
        r.withArgument("fromSayHi", Boolean.class);
        modal = RouteHelper.registerNamed("uploadText", r.build(), array);
        r = new RouteBuilder(UploadTextEditPage.class, true, false, modal, null, 16);
        r.withArgument("sn", Integer.class);
        r.withArgument("fromSayHi", Boolean.class);
        modal = RouteHelper.registerNamed("uploadVoice", r.build(), array);
        r = new RouteBuilder(UploadVoicePage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "bindmobile", array);
        r = new RouteBuilder(BindMobilePage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "destructAccount", array);
        r = new RouteBuilder(PriceSettingPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "priceSetting", array);
        // Tail of the upload chain: built and added directly, so nothing follows it.
        r = new RouteBuilder(EditNicknameFragment.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("editNickname", r.build()));
        // The two picker dialogs stand alone. Only singlePicker declares an argument.
        m = new ModalRouteBuilder(DatePickerBottomDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("datePicker", m.build()));
        m = new ModalRouteBuilder(SingleSelectSpinnerBottomDialog.class, true, false, null, null, 16);
        // The picker's options are declared as a String array under "list".
        m.withArgument("list", String[].class);
        array.add(AppUtilsKt.pairOf("singlePicker", m.build()));
        r = new RouteBuilder(OccupationTwinListSelectPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("occupationTwinListSelect", r.build()));
        // Fade animations with a Boolean "canGoBack" argument. realPersonAuth further down
        // declares the same argument but uses the slide animations.
        r = new RouteBuilder(SetBasicProfilePage.class, true, false, FragmentNavigationKt.getFadeAnimations(), null, 16);
        r.withArgument("canGoBack", Boolean.class);
        array.add(AppUtilsKt.pairOf("setBasicProfile", r.build()));
        m = new ModalRouteBuilder(CoinsCostDialog.class, true, false, null, null, 16);
        // Passes "desc" as a String and "icon" as an Integer to buildWithArguments, with nothing
        // declared on the builder beforehand.
        array.add(AppUtilsKt.pairOf("coinsCost", RouteHelper.buildWithArguments(m, "desc", String.class, "icon", Integer.class)));
        // The route named "chargeCoinsInCall" has four arguments in all: "style" and "reason"
        // declared through withArgument, then "coins" and "minutes" passed as Integers to
        // buildWithArguments.
        m = new ModalRouteBuilder(CoinsHintFragment.class, true, false, null, null, 16);
        m.withArgument("style", String.class);
        m.withArgument("reason", String.class);
        array.add(AppUtilsKt.pairOf("chargeCoinsInCall", RouteHelper.buildWithArguments(m, "coins", Integer.class, "minutes", Integer.class)));
        // chargeVip declares "defaultSn" on the builder and passes "style" and "reason" to
        // buildWithArguments.
        m = new ModalRouteBuilder(ChargeVipDialog.class, true, false, null, null, 16);
        m.withArgument("defaultSn", String.class);
        array.add(AppUtilsKt.pairOf("chargeVip", RouteHelper.buildWithArguments(m, "style", String.class, "reason", String.class)));
        // The coin dialog's route, with "style", "reason" and the Integer "coins", is registered
        // by name. Its Transition feeds chargeVipPage, which in turn feeds chargeCoinsPage.
        m = new ModalRouteBuilder(ChargeCoinsDialog.class, true, false, null, null, 16);
        m.withArgument("style", String.class);
        modal = RouteHelper.registerNamed("chargeCoins", RouteHelper.buildWithArguments(m, "reason", String.class, "coins", Integer.class), array);
        r = new RouteBuilder(ChargeVipFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "chargeVipPage", array);
        r = new RouteBuilder(ChargeCoinsFragment.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("chargeCoinsPage", r.build()));
        // The payment confirmation dialog declares no arguments and starts no chain.
        m = new ModalRouteBuilder(PayConfirmDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("payConfirm", m.build()));
        // The launcher page starts from the fade animations and is registered as "splash".
        // mobileLogin takes the returned Transition and an Integer "sex" argument.
        r = new RouteBuilder(LauncherPage.class, true, false, FragmentNavigationKt.getFadeAnimations(), null, 16);
        modal = RouteHelper.registerRoute(r, "splash", array);
        r = new RouteBuilder(MobileLoginPage.class, true, false, modal, null, 16);
        r.withArgument("sex", Integer.class);
        array.add(AppUtilsKt.pairOf("mobileLogin", r.build()));
        // Chain from slide: profile, settings, lorsaFen, humanMatch, newFeed.
        r = new RouteBuilder(ProfileEditPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        modal = RouteHelper.registerRoute(r, "profile", array);
        r = new RouteBuilder(SettingPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "settings", array);
        r = new RouteBuilder(MatchSettingsPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "lorsaFen", array);
        r = new RouteBuilder(HumanMatchPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "humanMatch", array);
        r = new RouteBuilder(NewFeedsPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("newFeed", r.build()));
        // The gallery declares four arguments: two ArrayLists, "urls" and "thumbnails", an Integer
        // "index" and a Long "userId". It uses the modal animations and stands alone.
        d = new RouteBuilder(GalleryPage.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        d.withArgument("urls", ArrayList.class);
        d.withArgument("thumbnails", ArrayList.class);
        d.withArgument("index", Integer.class);
        d.withArgument("userId", Long.class);
        array.add(AppUtilsKt.pairOf("gallery", d.build()));
        // Two Boolean flags, one enabling photo selection and one enabling video selection.
        m = new ModalRouteBuilder(SelectImageFromDialog.class, true, false, null, null, 16);
        m.withArgument("canSelectPhoto", Boolean.class);
        m.withArgument("canSelectVideo", Boolean.class);
        array.add(AppUtilsKt.pairOf("selectImageFrom", m.build()));
        // WebPage is registered twice: as "web" with url, title, ref and payType, and as "h5pay"
        // with only url. The same page class therefore gets a different argument set depending on
        // the route name used.
        r = new RouteBuilder(WebPage.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        r.withArgument("url", String.class);
        r.withArgument("title", String.class);
        r.withArgument("ref", String.class);
        r.withArgument("payType", String.class);
        array.add(AppUtilsKt.pairOf("web", r.build()));
        // The modal web route declares url, title and ref on the builder and passes "payType" and
        // "minimal" to buildWithArguments.
        m = new ModalRouteBuilder(WebModalPage.class, true, false, null, null, 16);
        m.withArgument("url", String.class);
        m.withArgument("title", String.class);
        m.withArgument("ref", String.class);
        array.add(AppUtilsKt.pairOf("webModal", RouteHelper.buildWithArguments(m, "payType", String.class, "minimal", Boolean.class)));
        // A second builder for the same WebPage class, declaring only "url".
        r = new RouteBuilder(WebPage.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        r.withArgument("url", String.class);
        array.add(AppUtilsKt.pairOf("h5pay", r.build()));
        // The query dialog carries "orderId" and "sid". Its Transition feeds only
        // videoSelectPreview, which takes a LocalVideo as "info".
        m = new ModalRouteBuilder(QueryOrderDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerNamed("query", RouteHelper.buildWithArguments(m, "orderId", String.class, "sid", String.class), array);
        r = new RouteBuilder(VideoSelectPreviewPage.class, true, false, modal, null, 16);
        r.withArgument("info", LocalVideo.class);
        array.add(AppUtilsKt.pairOf("videoSelectPreview", r.build()));
        // A long chain beginning with the slide animations. selectVideo, with Long "max_size" and
        // "max_duration", feeds editVideoBg, editOneProperty, editEmotionQA, myUserPage, user and
        // finally levelRank.
        r = new RouteBuilder(SelectVideoPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        r.withArgument("max_size", Long.class);
        r.withArgument("max_duration", Long.class);
        modal = RouteHelper.registerNamed("selectVideo", r.build(), array);
        r = new RouteBuilder(EditVideoBgPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "editVideoBg", array);
        r = new RouteBuilder(PropertyListFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "editOneProperty", array);
        r = new RouteBuilder(EditEmotionQAPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "editEmotionQA", array);
        r = new RouteBuilder(ProfileFragment.class, true, false, modal, null, 16);
        // Sub-route arrays are sized to their tab count and filled by index before withSubRoutes
        // is called. Adding a tab means enlarging the array, because an unfilled slot would be
        // passed on as null.
        Pair[] myUserTabs = new Pair[3];
        // Tab children use the boolean pair false, true, the reverse of top-level routes, and get
        // the fade animations instead of a chain Transition.
        RouteBuilder child = new RouteBuilder(MyUserPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        child.withArgument("user_info_rich", UserInfoRich.class);
        myUserTabs[0] = AppUtilsKt.pairOf("mydetail", child.build());
        // The album tab declares no arguments, so it is built inline.
        myUserTabs[1] = AppUtilsKt.pairOf("myAlbum", new RouteBuilder(AlbumEditPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        // This video tab declares no arguments, unlike the user page's video tab below, which
        // takes "user_id".
        child = new RouteBuilder(UserVideoFragment.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        myUserTabs[2] = AppUtilsKt.pairOf("myVideo", child.build());
        // The result of withSubRoutes is passed to registerNamed as the route. ProfileFragment is
        // therefore registered as "myUserPage" with mydetail, myAlbum and myVideo beneath it, and
        // the returned Transition goes to the user page.
        modal = RouteHelper.registerNamed("myUserPage", r.withSubRoutes(myUserTabs), array);
        // The user page takes a UserInfo. Its detail tab takes a UserInfoRich, and its album and
        // video tabs each take a Long "user_id".
        r = new RouteBuilder(UserPage.class, true, false, modal, null, 16);
        r.withArgument("userInfo", UserInfo.class);
        Pair[] userTabs = new Pair[3];
        child = new RouteBuilder(UserDetailFragment.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        child.withArgument("user_info_rich", UserInfoRich.class);
        userTabs[0] = AppUtilsKt.pairOf("detail", child.build());
        child = new RouteBuilder(UserAlbumFragment.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        child.withArgument("user_id", Long.class);
        userTabs[1] = AppUtilsKt.pairOf("album", child.build());
        child = new RouteBuilder(VideoFragment.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        child.withArgument("user_id", Long.class);
        userTabs[2] = AppUtilsKt.pairOf("video", child.build());
        modal = RouteHelper.registerNamed("user", r.withSubRoutes(userTabs), array);
        // End of the selectVideo chain. levelRank takes a String "type".
        r = new RouteBuilder(LevelTitlePage.class, true, false, modal, null, 16);
        r.withArgument("type", String.class);
        array.add(AppUtilsKt.pairOf("levelRank", r.build()));
        // PartyListPage appears here as a standalone page and again below as the "dParties" tab
        // inside discover.
        r = new RouteBuilder(PartyListPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("parties", r.build()));
        // The home page starts from the fade animations and carries the deepest tree: local (city,
        // recommends, like), discover (dParties, dFeeds), match, chat (messages, and relation with
        // rFriends, rWholikeme and rFavorite) and me.
        r = new RouteBuilder(HomePage.class, true, false, FragmentNavigationKt.getFadeAnimations(), null, 16);
        Pair[] homeTabs = new Pair[5];
        // A nested tab is a builder given its own sub-route array. The value withSubRoutes returns
        // fills the parent's slot, so each inner array must be complete before the outer array is
        // passed on.
        RouteBuilder tab = new RouteBuilder(MatchPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        Pair[] localTabs = new Pair[3];
        localTabs[0] = AppUtilsKt.pairOf("city", new RouteBuilder(MatchSameCityPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        localTabs[1] = AppUtilsKt.pairOf("recommends", new RouteBuilder(MatchRecommendPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        localTabs[2] = AppUtilsKt.pairOf("like", new RouteBuilder(MatchLikeFragment.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        homeTabs[0] = AppUtilsKt.pairOf("local", tab.withSubRoutes(localTabs));
        tab = new RouteBuilder(DiscoverPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        Pair[] discoverTabs = new Pair[2];
        discoverTabs[0] = AppUtilsKt.pairOf("dParties", new RouteBuilder(PartyListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        discoverTabs[1] = AppUtilsKt.pairOf("dFeeds", new RouteBuilder(DiscoverRecommendPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        homeTabs[1] = AppUtilsKt.pairOf("discover", tab.withSubRoutes(discoverTabs));
        // MatchSettingsPage also backs the "lorsaFen" page route above. As a tab it is built
        // plainly, with no sub-routes.
        homeTabs[2] = AppUtilsKt.pairOf("match", new RouteBuilder(MatchSettingsPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        tab = new RouteBuilder(ChatPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        Pair[] chatTabs = new Pair[2];
        chatTabs[0] = AppUtilsKt.pairOf("messages", new RouteBuilder(Chat2ListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        // The relation tab reuses the three list pages that the relationship page below also uses,
        // under names prefixed with "r" so the two sets of names stay distinct.
        RouteBuilder relation = new RouteBuilder(ChatFriendPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        Pair[] relationTabs = new Pair[3];
        relationTabs[0] = AppUtilsKt.pairOf("rFriends", new RouteBuilder(FriendListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        relationTabs[1] = AppUtilsKt.pairOf("rWholikeme", new RouteBuilder(WhoLikeMeListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        relationTabs[2] = AppUtilsKt.pairOf("rFavorite", new RouteBuilder(ILikeListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        chatTabs[1] = AppUtilsKt.pairOf("relation", relation.withSubRoutes(relationTabs));
        homeTabs[3] = AppUtilsKt.pairOf("chat", tab.withSubRoutes(chatTabs));
        tab = new RouteBuilder(MePage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        homeTabs[4] = AppUtilsKt.pairOf("me", tab.build());
        // Registering home returns the Transition that begins the chain relationship, callRecord,
        // notificationOpts, register, uploadVoiceSign, aliPayAuth, realNameAuth and authAuditing.
        modal = RouteHelper.registerNamed("home", r.withSubRoutes(homeTabs), array);
        // Three tabs named friends, wholikeme and favorite, each built with the fade animations.
        r = new RouteBuilder(RelationshipPage.class, true, false, modal, null, 16);
        Pair[] relationshipTabs = new Pair[3];
        relationshipTabs[0] = AppUtilsKt.pairOf("friends", new RouteBuilder(FriendListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        relationshipTabs[1] = AppUtilsKt.pairOf("wholikeme", new RouteBuilder(WhoLikeMeListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16).build());
        tab = new RouteBuilder(ILikeListPage.class, false, true, FragmentNavigationKt.getFadeAnimations(), null, 16);
        relationshipTabs[2] = AppUtilsKt.pairOf("favorite", tab.build());
        modal = RouteHelper.registerNamed("relationship", r.withSubRoutes(relationshipTabs), array);
        r = new RouteBuilder(MakeFriendsPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "callRecord", array);
        r = new RouteBuilder(NotificationOptionsPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "notificationOpts", array);
        r = new RouteBuilder(RegisterPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "register", array);
        r = new RouteBuilder(VoiceSignFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "uploadVoiceSign", array);
        r = new RouteBuilder(UploadVoiceSignPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "aliPayAuth", array);
        r = new RouteBuilder(RealNameAuthPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "realNameAuth", array);
        // Tail of the home chain, declaring a String "title".
        r = new RouteBuilder(AuthAuditingPage.class, true, false, modal, null, 16);
        r.withArgument("title", String.class);
        array.add(AppUtilsKt.pairOf("authAuditing", r.build()));
        // Starts afresh from the slide animations, unconnected to the chain above.
        r = new RouteBuilder(RealPersonAuthPage.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        r.withArgument("canGoBack", Boolean.class);
        array.add(AppUtilsKt.pairOf("realPersonAuth", r.build()));
        m = new ModalRouteBuilder(MoreActionDialog.class, true, false, null, null, 16);
        // moreAction opens a chain: consumeLog, lorsaFenHistory, editSlogan, profit, integral,
        // integralDetail, withdraw, withdrawRecord, profitExchangeResult, videoMatch,
        // videoMatchHistory.
        modal = RouteHelper.registerModal(m, "moreAction", array);
        r = new RouteBuilder(ConsumeLogPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "consumeLog", array);
        r = new RouteBuilder(MatchListFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "lorsaFenHistory", array);
        r = new RouteBuilder(EditSloganPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "editSlogan", array);
        r = new RouteBuilder(ProfitPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "profit", array);
        r = new RouteBuilder(IntegralExchangePage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "integral", array);
        r = new RouteBuilder(IntegralFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "integralDetail", array);
        r = new RouteBuilder(WithdrawFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "withdraw", array);
        r = new RouteBuilder(WithdrawRecordFragment.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "withdrawRecord", array);
        // The exchange result page declares three Strings, "desc_str", "title_str" and "left_str".
        // Once built, it is registered by name, which keeps the chain going into videoMatch.
        r = new RouteBuilder(ExchangeResultFragment.class, true, false, modal, null, 16);
        r.withArgument("desc_str", String.class);
        r.withArgument("title_str", String.class);
        r.withArgument("left_str", String.class);
        modal = RouteHelper.registerNamed("profitExchangeResult", r.build(), array);
        r = new RouteBuilder(VideoMatchPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "videoMatch", array);
        // Tail of the moreAction chain, built and added directly.
        r = new RouteBuilder(VideoMatchHistoryPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("videoMatchHistory", r.build()));
        // The check-in dialog declares no arguments.
        m = new ModalRouteBuilder(CheckInDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("checkIn", m.build()));
        // checkInSuccess has four arguments: "icon_url" and "title" declared on the builder, plus
        // the Integer "continuous_days" and the String "dialog_title" passed to
        // buildWithArguments. Its Transition feeds only integralQA.
        m = new ModalRouteBuilder(CheckInSuccessDialog.class, true, false, null, null, 16);
        m.withArgument("icon_url", String.class);
        m.withArgument("title", String.class);
        modal = RouteHelper.registerNamed("checkInSuccess", RouteHelper.buildWithArguments(m, "continuous_days", Integer.class, "dialog_title", String.class), array);
        r = new RouteBuilder(IntegralQAPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("integralQA", r.build()));
        // The rewards are declared by the raw ArrayList class.
        m = new ModalRouteBuilder(RewardsDialog.class, true, false, null, null, 16);
        m.withArgument("rewards", ArrayList.class);
        array.add(AppUtilsKt.pairOf("rewards", m.build()));
        // The notice list is a standalone page using the slide animations.
        r = new RouteBuilder(NoticeListFragment.class, true, false, FragmentNavigationKt.getSlideAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("notice", r.build()));
        // This dialog and the two after it declare no arguments and take no part in a chain.
        m = new ModalRouteBuilder(PhoneRechargeBlockDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("phoneRechargeBlock", m.build()));
        m = new ModalRouteBuilder(AskExitDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("askExit", m.build()));
        m = new ModalRouteBuilder(EarnMoneyDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("earnMoney", m.build()));
        // The common alert receives its content as one AlertInfo argument.
        m = new ModalRouteBuilder(CommonAlertDialog.class, true, false, null, null, 16);
        m.withArgument("alertInfo", AlertInfo.class);
        array.add(AppUtilsKt.pairOf("commonAlert", m.build()));
        // The mission dialog's Transition feeds only memberContainer.
        m = new ModalRouteBuilder(MissionDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "mission", array);
        r = new RouteBuilder(PartyMemberTabFragment.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("memberContainer", r.build()));
        // Here partyId is declared as an Integer.
        m = new ModalRouteBuilder(RankListContainerDialog.class, true, false, null, null, 16);
        m.withArgument("partyId", Integer.class);
        array.add(AppUtilsKt.pairOf("rankListContainer", m.build()));
        m = new ModalRouteBuilder(GrabRedPacketDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("grabRedPacket", m.build()));
        // The red packet dialog starts the chain manualRealNameAuth and then feedback.
        m = new ModalRouteBuilder(SendRedPacketDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "sendRedPacket", array);
        r = new RouteBuilder(ManualRealNameAuthPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "manualRealNameAuth", array);
        r = new RouteBuilder(FeedbackPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("feedback", r.build()));
        // The open-notice dialog's Transition feeds only coinBillHistory.
        m = new ModalRouteBuilder(OpenNoticeDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "openNotice", array);
        r = new RouteBuilder(CoinBillHistoryPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("coinBillHistory", r.build()));
        // The gift panel is registered as a dialog taking a UserInfo.
        m = new ModalRouteBuilder(GiftPanelFragment.class, true, false, null, null, 16);
        m.withArgument("userInfo", UserInfo.class);
        array.add(AppUtilsKt.pairOf("giftModal", m.build()));
        // The quick reply dialog takes an Integer "reply_user_sex".
        m = new ModalRouteBuilder(QuickReplyDialog.class, true, false, null, null, 16);
        m.withArgument("reply_user_sex", Integer.class);
        array.add(AppUtilsKt.pairOf("quickReply", m.build()));
        // The remark dialog takes the target user as a Long "set_to_user_id".
        m = new ModalRouteBuilder(UserRemarkModal.class, true, false, null, null, 16);
        m.withArgument("set_to_user_id", Long.class);
        array.add(AppUtilsKt.pairOf("modifyUserRemark", m.build()));
        m = new ModalRouteBuilder(WxLoginInterceptDialog.class, true, false, null, null, 16);
        // Chain: wxLoginIntercept, feedThumbUp, mineTia, wantChat, editOneClickSayHiMsg.
        modal = RouteHelper.registerModal(m, "wxLoginIntercept", array);
        r = new RouteBuilder(FeedThumbUpPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "feedThumbUp", array);
        r = new RouteBuilder(MineTiaPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "mineTia", array);
        r = new RouteBuilder(WantChatPage.class, true, false, modal, null, 16);
        modal = RouteHelper.registerRoute(r, "wantChat", array);
        r = new RouteBuilder(EditOneClickSayHiMsgPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("editOneClickSayHiMsg", r.build()));
        // The say-hi alert's Transition feeds only userOnlineNotice.
        m = new ModalRouteBuilder(EditSayHiAlertDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "editSayHiAlert", array);
        r = new RouteBuilder(UserOnlineNoticePage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("userOnlineNotice", r.build()));
        // The chat action dialog's Transition feeds only editGallery.
        m = new ModalRouteBuilder(ChatActionDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "chatAction", array);
        r = new RouteBuilder(EditGalleryPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("editGallery", r.build()));
        // The next four routes stand alone and declare no arguments. Only feedImageGallery is a
        // page, using the modal animations.
        m = new ModalRouteBuilder(PhoneIllegalAlertDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("phoneIllegalAlert", m.build()));
        m = new ModalRouteBuilder(LocationRequestDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("locationRequest", m.build()));
        r = new RouteBuilder(FeedImageGalleryPage.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("feedImageGallery", r.build()));
        m = new ModalRouteBuilder(GallerySelectorPage.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("gallerySelector", m.build()));
        // Passes "title" and "content", both Strings, to buildWithArguments.
        m = new ModalRouteBuilder(RedPackageDialog.class, true, false, null, null, 16);
        array.add(AppUtilsKt.pairOf("redPackage", RouteHelper.buildWithArguments(m, "title", String.class, "content", String.class)));
        // The level-up dialog's Transition feeds only myLevel.
        m = new ModalRouteBuilder(LevelUpDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "levelUp", array);
        r = new RouteBuilder(MyLevelPage.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("myLevel", r.build()));
        // The level dialog's Transition feeds only valvoTorEdit.
        m = new ModalRouteBuilder(LevelNotEnoughDialog.class, true, false, null, null, 16);
        modal = RouteHelper.registerModal(m, "levelNotEnough", array);
        r = new RouteBuilder(ValvoTorEditFragment.class, true, false, modal, null, 16);
        array.add(AppUtilsKt.pairOf("valvoTorEdit", r.build()));
        // The last route, a standalone page using the modal animations.
        r = new RouteBuilder(VideoPlayPage.class, true, false, FragmentNavigationKt.getModalAnimations(), null, 16);
        array.add(AppUtilsKt.pairOf("videoPlay", r.build()));
        // Copies the list into a Pair array sized exactly to its current length and passes it to
        // mapOfPairs. The returned map is what invoke yields and what Routes holds.
        return AppUtilsKt.mapOfPairs((Pair[]) array.toArray(new Pair[array.size()]));
    }
}
