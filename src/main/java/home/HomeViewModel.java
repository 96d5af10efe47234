/*
 * View model for the home screen that holds one observable message; the message is created empty
 * and nothing here sets it.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public HomeViewModel() {
        message = new MutableLiveData<>();
    }
}
