/*
 * Holds the dashboard screen's views as final public fields set once in the constructor, and
 * getRoot returns the ConstraintLayout root. Nothing here checks for null views, so whoever builds
 * the binding must supply every one of them.
 */
package layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_dashboard, looked up by DashboardFragment.
 */
public class DashboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button addRemind;
    public final Button delRemind;
    public final FrameLayout flNative2;
    public final FrameLayout orderAdContainer;
    public final ListView showRemind;

    public DashboardBinding(ConstraintLayout rootView, Button addRemind, Button delRemind, FrameLayout flNative2,
                            FrameLayout orderAdContainer, ListView showRemind) {
        this.rootView = rootView;
        this.addRemind = addRemind;
        this.delRemind = delRemind;
        this.flNative2 = flNative2;
        this.orderAdContainer = orderAdContainer;
        this.showRemind = showRemind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Typed as View to match ViewBinding, while the rootView field keeps the ConstraintLayout
        // type.
        return rootView;
    }
}
