/*
 * Opens the mall tab and checks the goods list, the detail page of the second item and the buy
 * action's fallback to the goods web page. Every value comes from the stub server's seed goods,
 * read after waiting for each list or price to load.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.main.home.mall.TagSpan;
import com.pelvavo.ishow.ui.main.home.mall.detail.MallDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MallTest extends AppTest {
    @Test
    public void mallTabListsTaggedGoodsDetailShowsGalleryAndBuyOpensTheWebPage() {
        MainActivity main = PlayScriptTest.openTab("商城");
        RecyclerView list = main.findViewById(R.id.rv_mall);
        // More than one child is needed because the second row is tapped below.
        waitFor(() -> list.getChildCount() > 1);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_goods_title);
        assertEquals("新品剧中同款连衣裙", title.getText().toString());
        // Exactly one tag span must cover the first two characters of the title.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 2, TagSpan.class).length);
        assertEquals("199.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());

        tap(list.getChildAt(1));
        MallDetailActivity detail = next(MallDetailActivity.class);
        TextView price = detail.findViewById(R.id.tv_price);
        // The price text stays empty until the detail arrives, so its length is awaited.
        waitFor(() -> price.getText().length() > 0);
        assertEquals("¥359.00", price.getText().toString());
        assertEquals("¥499.00", ((TextView) detail.findViewById(R.id.tv_price_pre)).getText().toString());
        // The page counter starts at the first of the three gallery images.
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.tv_page)).getText().toString());
        RecyclerView gallery = detail.findViewById(R.id.rv_mall_detail);
        waitFor(() -> gallery.getAdapter().getItemCount() == 3);

        // No Taobao app here: buy opens the goods' web page.
        tap(detail.findViewById(R.id.tv_buy));
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Any port is accepted in the URL; the query names the tapped goods, g2.
        assertTrue(buy.getDataString().matches("http://localhost:\\d+/h5/goods.html\\?merchandiseIdCode=g2"));
    }
}
