/* Small replacement for AndroidX's data-binding runtime, written for this project: setContentView
 * for a data-binding layout, and the mapper from a layout id to its generated binding class
 * (com.pelvavo.ishow.databinding.<LayoutName>BindingImpl, found by the layout's resource name). */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
    private static final String BINDING_PACKAGE = "com.pelvavo.ishow.databinding.";

    /** Root views and the binding set on them by setRootTag. */
    static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    /** The app installs no default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding bound = BOUND.get(root);
        if (bound != null) return bound;
        String name = root.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder(BINDING_PACKAGE);
        for (String part : name.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        cls.append("BindingImpl");
        try {
            return (ViewDataBinding) Class.forName(cls.toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, root);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No data binding for layout " + name, e);
        }
    }
}
