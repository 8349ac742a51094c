package app.location.easy

import android.location.Address
import android.location.Geocoder
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Turns coordinates into a postal address with the platform Geocoder; null when the device has no
 * geocoder service, the lookup fails or nothing is found there.
 */
object LocationGeocoder {
    suspend fun getAddress(latitude: Double, longitude: Double, locale: Locale = Locale.getDefault()): Address? =
        withContext(Dispatchers.IO) {
            if (!Geocoder.isPresent()) return@withContext null
            try {
                @Suppress("DEPRECATION")
                Geocoder(Utils.getApp(), locale).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
}
