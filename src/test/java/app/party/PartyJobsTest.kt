package app.party

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import app.core.ViewIds
import app.model.UserInfo
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.rowOf
import app.testing.shownTexts
import backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pb.Conversation
import java.util.concurrent.ConcurrentHashMap

// C3 parties: the party list, a room's messages, members, the member menu and its gift
// panel, the member picker, red packets, the room's ranks and its moderation, from the app's start.

/** The windows of the dialogs shown (modal routes show in their own window), newest first. */
private fun dialogs(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.asReversed()

private fun dialogView(id: Int): View? = dialogs().firstNotNullOfOrNull { it.findViewById<View>(id) }

private fun dialogTexts(): List<String> = dialogs().flatMap { shownTexts(it) }

/** The first list under v (a popup menu's items). */
private fun firstList(v: View): ListView? =
    v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

/** The shown view under this one whose text is [text]. */
private fun View.viewWithText(text: String): View? =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }

private fun text(type: Conversation.ChatMessageType, content: Conversation.ChatMessageContent.Builder) =
    Conversation.ChatMessage.newBuilder().setType(type).setContent(content)

/**
 * Signs in a woman with [coins] (Bob, a man, sits in room 1002 and said [bobSays]), starts and
 * opens the party list by the discover tab's 派对 tab.
 */
private fun AppRun.openParties(coins: Int = 0, bobSays: Conversation.ChatMessage.Builder? = null, moderator: Boolean = false): Triple<View, Store.User, Store.User> {
    im.partyMembers.clear()
    im.partyMessages.clear()
    // The IM client outlives a test's activity: drop the last test's user so it signs in again as this one.
    im.connections.map { it.userId() }.distinct().forEach { im.dropConnections(it) }
    val me = signIn { vip = false; sex = 2; coin = coins; if (moderator) profile["trump"] = true }
    val bob = backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1; it.coin = 500 }
    im.partyMembers.computeIfAbsent(1002L) { ConcurrentHashMap.newKeySet() }.add(bob.id)
    bobSays?.let { im.postPartyMessage(1002L, bob.id, it.build()) }
    val activity = launch()
    val root = activity.window.decorView
    homeTab(activity, "discover")
    check(tap(activity, "派对"))
    check(runUntil(10) { rowOf(root, "深夜电台") != null }) { shownTexts(root).toString() }
    return Triple(root, me, bob)
}

/** openParties, then a tap on room 1002 ("深夜电台"). */
private fun AppRun.enterRoom(coins: Int = 0, bobSays: Conversation.ChatMessage.Builder? = null, moderator: Boolean = false): Triple<View, Store.User, Store.User> {
    val (root, me, bob) = openParties(coins, bobSays, moderator)
    rowOf(root, "深夜电台")!!.performClick()
    check(runUntil(10) { route() == "sessionParty" }) { route().toString() }
    return Triple(root, me, bob)
}

private val hiAll = text(Conversation.ChatMessageType.CMT_Text,
    Conversation.ChatMessageContent.newBuilder().setText(Conversation.ChatCT_Text.newBuilder().setText("hi all")))

@RunWith(RobolectricTestRunner::class)
class PartyJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C3 parties + sessionParty: the list counts Bob's seat; the room shows his text and his next one as he posts it, and a typed text reaches the IM server. */
    @Test
    fun c3_partiesEnterRoomAndSendText() {
        val (root, me, bob) = app.openParties(bobSays = hiAll)
        // the seeded count and the seats the IM server holds (Bob's among them)
        val count = "${30 + app.im.partyMembers[1002L]!!.size}"
        assertTrue(shownTexts(rowOf(root, "深夜电台")!!).toString(), count in shownTexts(rowOf(root, "深夜电台")!!))
        rowOf(root, "深夜电台")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sessionParty" })
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hi all") != null })
        // what Bob posts now shows without the user sending
        app.im.postPartyMessage(1002L, bob.id, text(Conversation.ChatMessageType.CMT_Text,
            Conversation.ChatMessageContent.newBuilder().setText(Conversation.ChatCT_Text.newBuilder().setText("anyone here"))).build())
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "anyone here") != null })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hello room")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        assertTrue(app.runUntil(10) { app.im.partyMessages[1002L]!!.any { it.senderId == me.id && it.content.text.text == "hello room" } })
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hello room") != null })
        assertEquals("", root.findViewById<EditText>(ViewIds.editMessage)!!.text.toString())
    }

    /** Back from the room leaves it (home's party list again): the IM server frees the seat. */
    @Test
    fun c3_backLeavesRoom() {
        val (root, me, _) = app.enterRoom()
        assertTrue(app.runUntil(10) { app.im.partyMembers[1002L]!!.contains(me.id) })
        root.findViewById<View>(ViewIds.back)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" && rowOf(root, "深夜电台") != null })
        assertTrue(app.runUntil(10) { !app.im.partyMembers[1002L]!!.contains(me.id) })
    }

    /** enterPartySession: a full room lets no unverified user in; its prompt offers VIP, which opens the VIP purchase. */
    @Test
    fun c3_fullRoomOffersVipInstead() {
        val (root, me, _) = app.openParties()
        assertTrue(shownTexts(rowOf(root, "VIP 俱乐部")!!).toString(), "已满" in shownTexts(rowOf(root, "VIP 俱乐部")!!))
        rowOf(root, "VIP 俱乐部")!!.performClick()
        assertTrue(app.runUntil(10) { dialogTexts().any { "爆满" in it } })
        assertEquals("confirmA", app.route())
        assertTrue(app.im.partyMembers[1003L]?.contains(me.id) != true)
        dialogs().firstNotNullOf { d -> d.viewWithText("点击立即开通") }.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chargeVip" })
    }

    /** C3 memberContainer: the room's member button lists the seated members of the other sex. */
    @Test
    fun c3_memberContainerListsSeatedMembers() {
        val (root, _, _) = app.enterRoom()
        root.findViewById<View>(ViewIds.member)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "memberContainer" })
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "Bob") != null })
    }

    /** C3 partyUserEx + partyGift: Bob's avatar opens his menu; its gift item opens the panel, whose send reaches Bob. */
    @Test
    fun c3_memberMenuSendsGift() {
        val (root, me, bob) = app.enterRoom(coins = 1000, bobSays = hiAll)
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hi all") != null })
        (rowOf(root, "hi all") as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "partyUserEx" })
        assertTrue(dialogTexts().toString(), "Bob" in dialogTexts())
        dialogView(ViewIds.sendGift)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "partyGift" })
        dialogView(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(10) { bob.giftsReceived.isNotEmpty() })
        assertEquals(1000 - 10, me.coin)
    }

    /** The member menu's "@" item names Bob in the input. */
    @Test
    fun c3_memberMenuAtNamesMember() {
        val (root, _, _) = app.enterRoom(bobSays = hiAll)
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hi all") != null })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi ")
        (rowOf(root, "hi all") as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "partyUserEx" })
        dialogView(ViewIds.atThisOne)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sessionParty" })
        assertEquals("hi @Bob ", root.findViewById<EditText>(ViewIds.editMessage)!!.text.toString())
    }

    /** The member menu's other items: say hi greets Bob (paid from the coins); the profile item opens his page. */
    @Test
    fun c3_memberMenuSaysHiAndOpensProfile() {
        val (root, me, bob) = app.enterRoom(coins = 100, bobSays = hiAll)
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hi all") != null })
        (rowOf(root, "hi all") as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "partyUserEx" })
        dialogView(ViewIds.sayhi)!!.performClick()
        assertTrue(app.runUntil(10) { me.greeted.containsKey(bob.id) })
        assertEquals(90, me.coin)
        (rowOf(root, "hi all") as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "partyUserEx" })
        dialogView(ViewIds.checkProfile)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "user" })
    }

    /** A moderator's long press on a message opens the moderation menu; its delete hides the message in the room. */
    @Test
    fun c3_moderatorHidesMessage() {
        val (root, _, _) = app.enterRoom(bobSays = hiAll, moderator = true)
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "hi all") != null })
        ((rowOf(root, "hi all") as ViewGroup).getChildAt(2) as ViewGroup).getChildAt(0).performLongClick()
        // the menu (androidx PopupMenu) shows as a popup window's list: its first item deletes
        val list = firstList(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView)!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(app.runUntil(10) { app.im.partyMessages[1002L]!!.single().isHide })
    }

    /** C3 partyUserSelect: the picker lists the members of the other sex; a tap answers the picked one. */
    @Test
    fun c3_partyUserSelectAnswersPickedMember() {
        val (_, _, bob) = app.enterRoom()
        var picked: Any? = null
        RouterHolder.getInstance().navigateForResult<Any?>("partyUserSelect", mapOf("partyId" to 1002L)) { picked = it }
        val row = { dialogs().firstNotNullOfOrNull { rowOf(it, "Bob") } }
        assertTrue(dialogTexts().toString(), app.runUntil(10) { row() != null })
        row()!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sessionParty" })
        assertEquals(bob.id, (picked as UserInfo).userId)
    }

    /** C3 grabRedPacket: Bob's packet opens the grab dialog; open takes a share and shows what is left. */
    @Test
    fun c3_grabRedPacket() {
        val (root, me, _) = app.enterRoom(bobSays = text(Conversation.ChatMessageType.CMT_RedPacket,
            Conversation.ChatMessageContent.newBuilder().setRedPacket(Conversation.ChatCT_RedPacket.newBuilder().setText("lucky").setAmount(100).setTotal(2))))
        val row = { rowOf(root, "\uD83E\uDDE7 lucky") as ViewGroup? }
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { row() != null })
        // the row: avatar, retry mark, the bubble (sender line, packet line)
        ((row()!!.getChildAt(2) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "grabRedPacket" })
        dialogView(ViewIds.open)!!.performClick()
        assertTrue(dialogTexts().toString(), app.runUntil(10) { "剩余 1/2 个" in dialogTexts() })
        assertTrue(dialogTexts().toString(), "抢到 50 金币" in dialogTexts())
        assertEquals(50, me.coin)
        // a second grab of the same packet is refused and pays nothing
        dialogView(ViewIds.close)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sessionParty" })
        ((row()!!.getChildAt(2) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "grabRedPacket" })
        dialogView(ViewIds.open)!!.performClick()
        assertTrue(app.runUntil(10) { ShadowToast.getTextOfLatestToast() == "你已经抢过这个红包了" })
        assertEquals(50, me.coin)
    }

    /** C3 sendRedPacket: the form's packet reaches the room, paid from the sender's coins, and shows in the list. */
    @Test
    fun c3_sendRedPacket() {
        val (root, me, _) = app.enterRoom(coins = 200)
        root.findViewById<View>(ViewIds.sendRedPacket)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sendRedPacket" })
        (dialogView(ViewIds.redPacketAmountEditText) as EditText).setText("100")
        (dialogView(ViewIds.redPacketNumberEditText) as EditText).setText("2")
        (dialogView(ViewIds.blessingEditText) as EditText).setText("good luck")
        dialogView(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(10) { app.im.partyMessages[1002L].orEmpty().any { it.content.redPacket.text == "good luck" } })
        val packet = app.im.partyMessages[1002L]!!.single { it.content.hasRedPacket() }.content.redPacket
        assertEquals(listOf(100L, 2L), listOf(packet.amount, packet.total))
        assertEquals(100, me.coin)
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { rowOf(root, "\uD83E\uDDE7 good luck") != null })
    }

    /** SendRedPacketSubmitListener: a packet under 50 is refused with a toast, and nothing reaches the room. */
    @Test
    fun c3_sendRedPacketUnderMinimumRefused() {
        val (root, _, _) = app.enterRoom(coins = 200)
        root.findViewById<View>(ViewIds.sendRedPacket)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "sendRedPacket" })
        (dialogView(ViewIds.redPacketAmountEditText) as EditText).setText("30")
        (dialogView(ViewIds.redPacketNumberEditText) as EditText).setText("2")
        dialogView(ViewIds.send)!!.performClick()
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "红包最低50钻石起步" })
        assertEquals("sendRedPacket", app.route())
        assertTrue(app.im.partyMessages[1002L].orEmpty().none { it.content.hasRedPacket() })
    }

    /** C3 rankListContainer: the rank button shows the room's charm ranking, Bob (77 points) first. */
    @Test
    fun c3_rankListContainerRanksByCharm() {
        val (root, _, bob) = app.enterRoom()
        bob.score = 77
        root.findViewById<View>(ViewIds.rank)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "rankListContainer" })
        assertTrue(dialogTexts().toString(), app.runUntil(10) { "77" in dialogTexts() })
        // the charm page's first place
        assertEquals(listOf("Bob", "77"), shownTexts(dialogView(ViewIds.firstUser)!!).filter { it == "Bob" || it == "77" })
    }
}
