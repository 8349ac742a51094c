package sdk.kit.helper

import android.app.Application
import app.common.ThirdPartyInit

/**
 * The host's SDK helper. Once a user is signed in (SetupModelsCoroutine), [initialize] starts the
 * third-party SDKs in the app's main process; other processes (the IM service's) skip them.
 */
class Helper {

    fun initialize(app: Application, signedIn: Boolean, processName: String?) {
        if (signedIn && processName == app.packageName) {
            ThirdPartyInit.init()
        }
    }
}
