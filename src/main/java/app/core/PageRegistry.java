/*
 * Builds the app's route table, pairing each string path with a route made from a fragment or
 * dialog class. Full pages are a PageRoute wrapped around a RouteBuilder with the page transition.
 * Dialogs come from ModalRouteBuilder.build() with no transition. Some routes declare typed
 * arguments before they are wrapped or built. The home route nests five tab routes that use the
 * tab transition. A new array is built on each call.
 */
package app.core;

import com.alreria.android.ui.home.cupid.CupidPage;
import com.alreria.android.ui.home.feed.FeedPage;
import com.alreria.android.ui.me.LikesMePage;

import app.router.FragmentNavigationKt;
import app.router.ModalRouteBuilder;
import app.router.PageRoute;
import app.router.Route;
import app.router.RouteBuilder;

import app.home.chat.CachedLayoutFragment;
import app.home.chat.HomeFragment;
import app.feed.explore.ImageFlowFragment;
import app.home.voicefriend.MakeFriendContainerFragment;
import app.ui.me.EditProfileUI;
import app.ui.me.MakeFriendsPage;
import app.ui.me.MeFragment;
import app.ui.me.MeUserFragment;
import app.auth.settings.AboutUsFragment;
import app.auth.settings.AuthenticationFragment;
import app.auth.settings.LayoutFragment;
import app.auth.settings.PhoneAuthFragment;
import app.auth.settings.SettingFragment;
import app.epoxy.model.FeedDetailFragment;
import app.epoxy.model.UserUI;
import app.chat.list2.ChatListFragment;
import app.ui.agreement.AgreementFragment;
import app.ui.agreement.LoginPage;
import app.ui.dialog.ConfirmDialog;
import app.ui.vip.VipDialog;
import app.chat.session.ui.ChatSessionFragment;
import app.chat.session.ui.ChatSessionFragment2;

import kotlin.Pair;

/**
 * Has no state; its only member is the static getRoutes.
 */
public final class PageRegistry {
    /**
     * 构建页面路由表（字符串 path → Route）。
     *
     * @return 路由列表
     */
    @SuppressWarnings("unchecked")
    public static final Pair<String, Route<?>>[] getRoutes() {
        // The array size must match the number of routes. All 21 slots, 0 to 20, are filled below,
        // so a new route needs a larger array, or its slot would go past the end.
        Pair[] routes = new Pair[21];

        // homeA carries users, cupid, feeds, chats and mine as child routes. The children pass the
        // two boolean flags the opposite way from top-level pages and use the tab transition
        // instead of the page transition.
        routes[0] = new Pair<>("homeA", new RouteBuilder<>(HomeFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16).withSubRoutes(new Pair[]{
                new Pair<>("users", new PageRoute<>(new RouteBuilder<>(MakeFriendContainerFragment.class, false, true, FragmentNavigationKt.tabTransition, null, 16))),
                new Pair<>("cupid", new PageRoute<>(new RouteBuilder<>(CupidPage.class, false, true, FragmentNavigationKt.tabTransition, null, 16))),
                new Pair<>("feeds", new PageRoute<>(new RouteBuilder<>(FeedPage.class, false, true, FragmentNavigationKt.tabTransition, null, 16))),
                new Pair<>("chats", new PageRoute<>(new RouteBuilder<>(ChatListFragment.class, false, true, FragmentNavigationKt.tabTransition, null, 16))),
                new Pair<>("mine", new PageRoute<>(new RouteBuilder<>(MeFragment.class, false, true, FragmentNavigationKt.tabTransition, null, 16)))
        }));

        // Top-level page routes all share the same flags, the page transition, null and the value
        // 16; only the class differs.
        routes[1] = new Pair<>("userA", new PageRoute<>(new RouteBuilder<>(UserUI.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[2] = new Pair<>("registerA", new PageRoute<>(new RouteBuilder<>(LoginPage.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        // 读取伴生对象（未使用）
        ConfirmDialog.Companion confirmCompanion = ConfirmDialog.Companion;
        // Modal builders take null where page builders take a transition.
        ModalRouteBuilder confirmBuilder = new ModalRouteBuilder<>(ConfirmDialog.class, true, false, null, null, 16);
        // Each withArgument declares an argument name and its type on the builder; all of them are
        // declared before build() turns the builder into the route.
        confirmBuilder.withArgument("title", String.class);
        confirmBuilder.withArgument("content", String.class);
        confirmBuilder.withArgument("content_gravity", Boolean.class);
        confirmBuilder.withArgument("cancelable", Boolean.class);
        // The four result arguments are declared with type Object, unlike the String and Boolean
        // arguments around them.
        confirmBuilder.withArgument("confirm_result", Object.class);
        confirmBuilder.withArgument("cancel_result", Object.class);
        confirmBuilder.withArgument("positive_result", Object.class);
        confirmBuilder.withArgument("negative_result", Object.class);
        confirmBuilder.withArgument("positive_button_text", String.class);
        confirmBuilder.withArgument("negative_button_text", String.class);
        confirmBuilder.withArgument("confirm_button_text", String.class);
        routes[3] = new Pair<>("confirmA", confirmBuilder.build());

        // mobileLoginA opens AgreementFragment and declares one Integer argument, sex. The builder
        // is wrapped in PageRoute only after its argument is added.
        RouteBuilder mobileLoginBuilder = new RouteBuilder<>(AgreementFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16);
        mobileLoginBuilder.withArgument("sex", Integer.class);
        routes[4] = new Pair<>("mobileLoginA", new PageRoute<>(mobileLoginBuilder));

        routes[5] = new Pair<>("authentication", new PageRoute<>(new RouteBuilder<>(AuthenticationFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[6] = new Pair<>("settingsA", new PageRoute<>(new RouteBuilder<>(SettingFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[7] = new Pair<>("aboutUs", new PageRoute<>(new RouteBuilder<>(AboutUsFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[8] = new Pair<>("profileA", new PageRoute<>(new RouteBuilder<>(EditProfileUI.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[9] = new Pair<>("bindmobileA", new PageRoute<>(new RouteBuilder<>(PhoneAuthFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[10] = new Pair<>("feedbackA", new PageRoute<>(new RouteBuilder<>(app.ui.feedback.FeedbackPage.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        // session2A and sessionCSA are separate paths to two different chat session fragment
        // classes.
        routes[11] = new Pair<>("session2A", new PageRoute<>(new RouteBuilder<>(ChatSessionFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[12] = new Pair<>("sessionCSA", new PageRoute<>(new RouteBuilder<>(ChatSessionFragment2.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[13] = new Pair<>("callRecordA", new PageRoute<>(new RouteBuilder<>(MakeFriendsPage.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        // chargeVipA is a modal with two String arguments, style and reason.
        ModalRouteBuilder chargeVipBuilder = new ModalRouteBuilder<>(VipDialog.class, true, false, null, null, 16);
        chargeVipBuilder.withArgument("style", String.class);
        chargeVipBuilder.withArgument("reason", String.class);
        routes[14] = new Pair<>("chargeVipA", chargeVipBuilder.build());

        routes[15] = new Pair<>("myUserPageA", new PageRoute<>(new RouteBuilder<>(MeUserFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[16] = new Pair<>("newFeedA", new PageRoute<>(new RouteBuilder<>(ImageFlowFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[17] = new Pair<>("reportA", new PageRoute<>(new RouteBuilder<>(FeedDetailFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        // askExitA is a modal with no declared arguments, so build() is called directly on the new
        // builder.
        routes[18] = new Pair<>("askExitA", new ModalRouteBuilder<>(CachedLayoutFragment.class, true, false, null, null, 16).build());

        routes[19] = new Pair<>("likesMe", new PageRoute<>(new RouteBuilder<>(LikesMePage.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));

        routes[20] = new Pair<>("destructAccountA", new PageRoute<>(new RouteBuilder<>(LayoutFragment.class, true, false, FragmentNavigationKt.pageTransition, null, 16)));
        // The array keeps the index order used above, starting with homeA.
        return routes;
    }
}
