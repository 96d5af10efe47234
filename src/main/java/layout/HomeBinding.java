/*
 * Holds the home screen's views as final public fields assigned once in the constructor, and
 * getRoot returns the LinearLayout root. The constructor takes twelve views by position, and
 * several share a type. Swapping two CheckBox, RadioButton, FrameLayout or Button arguments would
 * still compile but would bind the wrong views, so callers must keep the parameter order exactly.
 */
package layout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of fragment_home, looked up by HomeFragment.
 */
public class HomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CheckBox countdown;
    public final FrameLayout flNative;
    public final RadioButton milesecond;
    public final RadioGroup radioGroup;
    public final RadioButton second;
    public final FrameLayout setBanner;
    public final TextInputEditText shownuminput;
    public final CheckBox showtimecheckbox;
    public final Button start;
    public final Button stop;
    public final TextView textView6;

    public HomeBinding(LinearLayout rootView, CheckBox countdown, FrameLayout flNative, RadioButton milesecond,
                       RadioGroup radioGroup, RadioButton second, FrameLayout setBanner, TextInputEditText shownuminput,
                       CheckBox showtimecheckbox, Button start, Button stop, TextView textView6) {
        this.rootView = rootView;
        this.countdown = countdown;
        this.flNative = flNative;
        this.milesecond = milesecond;
        this.radioGroup = radioGroup;
        this.second = second;
        this.setBanner = setBanner;
        this.shownuminput = shownuminput;
        this.showtimecheckbox = showtimecheckbox;
        this.start = start;
        this.stop = stop;
        this.textView6 = textView6;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returned as View to match ViewBinding; the rootView field keeps the LinearLayout type
        // for callers that need it.
        return rootView;
    }
}
