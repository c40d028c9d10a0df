/* Small replacement for AndroidX's data-binding runtime, written for this project: the component
 * type the generated data-binding classes pass around (the app installs none). */
package androidx.databinding;

public interface DataBindingComponent {
}
