package app.price.setting

import app.auth.settings.PhoneAuthFragment

/**
 * The settings page's phone binding: the same page as PhoneAuthFragment (phone, SMS code, bind),
 * under the route the current settings page opens.
 */
class BindMobilePage : PhoneAuthFragment()
