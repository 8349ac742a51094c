package app.login

import app.auth.settings.PhoneAuthFragment

/**
 * Route "bindmobile" (RouteTableFactory): the settings page's phone binding, the same page as
 * PhoneAuthFragment ("bindmobileA"): phone, SMS code, bind. The class names of this part of the
 * route table follow the route registered before each page ("uploadVoice" here), not the page.
 */
class UploadVoicePage : PhoneAuthFragment()
