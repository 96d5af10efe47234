/*
 * Holds one LiveData message, set to a fixed text when the view model is created.
 */
package remind;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public DashboardViewModel() {
        message = new MutableLiveData<>();
        message.setValue("禁食排行与可食排行制作中。");
    }


}
