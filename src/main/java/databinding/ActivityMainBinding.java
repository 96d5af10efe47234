/*
 * View binding for activity_main. inflate builds the layout without a parent, checks that the
 * bottom navigation view is present and wraps both views in the binding; getRoot returns the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.popupremind.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the caller must add getRoot() to a window or
        // parent itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        BottomNavigationView navView = ViewBindings.findChildViewById(root, R.id.nav_view);
        // A layout without nav_view fails at once, naming the missing resource, instead of failing
        // later on a bare null.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
        }
        return new ActivityMainBinding((ConstraintLayout) root, navView);
    }
}
