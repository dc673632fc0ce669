/*
 * Builds the about screen, checks the title text in its header, and checks that the header's back
 * button finishes the activity.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void opensWithItsTitleAndGoesBack() {
		// ClickControlTool's lastClickTime is static, shared state, so it is set to 0 before the
		// first click.
		ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("关于示例应用", ((TextView) about.findViewById(R.id.tv_include_title_name)).getText().toString());
		click(about.findViewById(R.id.imgbtn_include_title_back));
		assertTrue(about.isFinishing());
	}
}
