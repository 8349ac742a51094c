package app.price.setting

import app.R
import app.route.ui.BaseFragment

/**
 * Route "destructAccount" (RouteTableFactory; the class is named after the route registered
 * before it, "bindmobile"): the fixed account-deletion page, the same layout as the "A" set's
 * LayoutFragment ("destructAccountA").
 */
class BindMobilePage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_destruct_account
}
