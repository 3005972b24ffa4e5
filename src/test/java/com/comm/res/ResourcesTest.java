/*
 * Checks that view binding inflates the title layout, and that resource ids, including one given
 * as a literal, resolve to the expected entry names.
 */
package com.comm.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import org.robolectric.RuntimeEnvironment;
import com.comm.res.databinding.WeatherTitleLayoutBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void bindingInflatesAndPinnedIdsKeepTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        WeatherTitleLayoutBinding binding = WeatherTitleLayoutBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.tvAddress);
        // R$drawable is referenced directly; its ic_next id must name the entry and load as a
        // drawable.
        assertEquals("ic_next", context.getResources().getResourceEntryName(R$drawable.ic_next));
        // A literal id is checked, so the resource table must keep this entry at exactly that id.
        assertEquals("air_quality_divider", context.getResources().getResourceEntryName(0x7f07005a));
        assertEquals("webview_activity", context.getResources().getResourceEntryName(com.component.webview.R.layout.webview_activity));
        assertNotNull(context.getDrawable(R$drawable.ic_next));
    }
}
