/* Plain stand-in for the xudaojie qrcodelib camera QR scanner, written for this project: there is
 * no camera here, so it shows "扫码不可用" and finishes at once with RESULT_CANCELED (a scan would
 * have returned the decoded text in the "result" extra). Must be declared in the manifest. */
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码不可用");
        setContentView(text);
        setResult(RESULT_CANCELED);
        finish();
    }
}
