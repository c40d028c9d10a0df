/* Small replacement for DSBridge-Android, written for this project: handed to an asynchronous
 * JS-API method (one declared as (Object, CompletionHandler)); complete() answers the page. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete();
}
