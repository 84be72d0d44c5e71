// Stands in for androidx.viewbinding's ViewBinding (not served by any registry here): the
// interface every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
