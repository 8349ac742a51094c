/*
 * Holds one MutableLiveData, photos, carrying a list of PropertyItem for observers; it starts with
 * no value set.
 */
package app.profile.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class ProfileViewModel extends ViewModel {
    public final MutableLiveData<List<PropertyItem>> photos = new MutableLiveData<>();
}
