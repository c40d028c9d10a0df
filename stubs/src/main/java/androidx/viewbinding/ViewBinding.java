/* Small replacement for AndroidX's view-binding runtime, written for this project: the interface
 * that every generated *Binding class implements. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
