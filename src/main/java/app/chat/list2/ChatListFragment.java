/*
 * Chat list screen built on Chat2ListPage. It keeps a lazily created map of looked-up views, feeds
 * the view model's chat list into the page's controller, and wires press, long-press and notice
 * callbacks into a ChatUIController. observeChatList needs the fragment's view to exist, because
 * it observes with getViewLifecycleOwner. Each emission stores the list through setAllChats and
 * then hands getAllChats to the controller. getRouterHost and setChatList are the static routes
 * that the notice listener and the chat observer use to reach the router and the stored list.
 */
package app.chat.list2;

import android.content.Context;
import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.chat.page.Chat2ListPage;
import app.im.domain.entity.Chat;
import app.router.Router;
import app.util.AppUtilsKt;

import c0.q.z;

import com.alreria.android.pages.chat2.Chat2ListController;
import com.alreria.android.ui.chats.ChatUIController;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

public final class ChatListFragment extends Chat2ListPage {

  public HashMap viewCache17;
    public final int layoutId = 2131558439;

  public static final Router getRouterHost(ChatListFragment fragment) {
      return fragment.getRouter();
  }

  public static final void setChatList(ChatListFragment fragment, List list) {
      fragment.setAllChats(list);
  }

  /**
   * Forwards only the fragment, chat and continuation to Chat2ListPage.handleChatMenuAction and
   * returns its result; the view is not passed on.
   */
  public static final Object handleItemPressed(ChatListFragment fragment, View view, Chat chat, kotlin.coroutines.Continuation continuation) {
      return Chat2ListPage.handleChatMenuAction(fragment, chat, continuation);
  }

  @Override
  public int getLayoutId() {
    return this.layoutId;
  }

  /**
   * Looks each id up once. A hit comes from viewCache17, and a miss is searched under getView()
   * and stored. When the fragment has no root view, it returns null and stores nothing, so the
   * lookup runs again on the next call.
   */
  public View findViewByIdCached(int id) {
    if (this.viewCache17 == null) {
      this.viewCache17 = new HashMap();
    }


    View view = (View)this.viewCache17.get(Integer.valueOf(id));
    if (view == null) {
      View rootView = this.getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
        viewCache17.put(id, view);
    }

    return view;
  }

  @Override
  public void observeChatList() {
      getViewModel().getChats().observe(getViewLifecycleOwner(), new z() {
          @Override
          public void a(Object value) {
              List list = (List) value;
              // The list must be stored before setData reads it back through getAllChats; swapping
              // these two lines would hand the controller the previous list.
              setChatList(ChatListFragment.this, list);
              ((Chat2ListController) getController()).setData(getAllChats(), 0L);
          }
      });
    // Pushes the chats already held straight away, with the same 0L second argument as the
    // observer, instead of waiting for the next emission; refresh(null) is called only after that.
    Chat2ListController controller = (Chat2ListController)this.getController();
    List chats = this.getAllChats();
    controller.setData(chats, 0L);
    this.getViewModel().refresh(null);
  }

    /**
     * 构建ChatUIController,并配置其监听器
     *
     * @param context
     * @return
     */
  @Override
  public ChatUIController createController(Context context) {

    ChatUIController controller = new ChatUIController(context);
      // ItemPressListener is a top-level class and needs the fragment passed in; the other two
      // listeners are inner classes and reach the fragment implicitly.
      controller.setOnItemPressed(new ItemPressListener(this));
      controller.setOnItemLongPressed(new ItemLongPressListener());
      controller.setOnNoticeClick(new NoticeClickListener());
    return controller;
  }

  @Override
  public void initBroadcastView() {
  }

  @Override
  public void updateQuickEntries() {
  }

  @Override
  public void clearViewCache() {
    // Does nothing before the first findViewByIdCached call, because the map is only created
    // there.
    HashMap cache = this.viewCache17;
    if (cache != null) {
      cache.clear();
    }

  }

  /**
   * After the superclass P0 runs, the cached views are dropped, so later lookups search the
   * current root view again instead of returning View objects found earlier.
   */
  @Override
  public void P0() {
    super.P0();
      clearViewCache();
  }

  public ChatListFragment() {
  }

  /**
   * b takes no arguments, navigates the router to "notice" with the other three arguments null,
   * and returns Unit.INSTANCE.
   */
  private final class NoticeClickListener extends k implements l0.t.c.a {
    @Override
    public Object b() {
        getRouterHost(ChatListFragment.this).navigate("notice", null, null, null);
        return Unit.INSTANCE;
    }

      NoticeClickListener() {
          super(0);
      }
  }

  /**
   * Registered as the long-press handler. y receives the chat first and the view second, starts
   * ChatClickSuspendAction for both through AppUtilsKt.launchWithDefaults, and returns
   * Unit.INSTANCE once that launch call returns.
   */
  private final class ItemLongPressListener extends k implements p {
      @Override
      public Object y(Object first, Object second) {
          Chat chat = (Chat) first;
          View view = (View) second;
          j.e(chat, "chat");
          j.e(view, "view");
          AppUtilsKt.launchWithDefaults(ChatListFragment.this, (scope, completion) -> new ChatClickSuspendAction(ChatListFragment.this, view, chat).invoke(completion));
          return Unit.INSTANCE;
      }

      ItemLongPressListener() {
          super(2);
      }
  }

}
