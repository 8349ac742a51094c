package app.party.modal

import android.os.Bundle
import android.view.View
import app.call.ui2.GiftPanelFragment
import app.core.ViewIds
import app.crash.PanelType
import app.model.UserInfo
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.alreria.android.pay.gifts.GiftPanelView

/**
 * The "partyGift" modal: the gift panel aimed at one party member ("userInfo") inside a party
 * ("partyId"), so the gift is sent in that party's room. A sent gift closes the panel with a
 * GiftPanelFragment.GiftSendRequest as its result, as the 1:1 gift panel does.
 */
class PartyGiftDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_party_gift

  override val themeResId: Int
    get() = 2131951658

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val userInfo = requireNotNull(arguments?.getParcelable<UserInfo>("userInfo")) { "partyGift needs userInfo" }
    val partyId = arguments?.get("partyId") as? Number
    val panel = findCachedView<GiftPanelView>(ViewIds.giftPanel)!!
    panel.targetUid = userInfo.userId
    panel.targetUserId = 0L
    panel.roomId = partyId?.toLong()
    panel.selectedType = PanelType.PARTY
    panel.giftSource = routerHost
    panel.onGiftSentCallback = { _, gift, count ->
      routerHost.sendResult(this, GiftPanelFragment.GiftSendRequest(gift, count, false))
    }
    panel.onPackageGiftSentCallback = { _, gift, count ->
      routerHost.sendResult(this, GiftPanelFragment.GiftSendRequest(gift, count, true))
    }
  }
}
