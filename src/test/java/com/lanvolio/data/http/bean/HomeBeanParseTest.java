package com.lanvolio.data.http.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home feed's JSON, read through the checked-in LoganSquare mappers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeBeanParseTest {

    @Test
    public void parsesBannersBlocksAndCategories() throws Exception {
        HomeBean home = LoganSquare.parse("{\"banner\":[{\"title\":\"t\",\"type\":3,\"url\":\"http://x/\"}],"
                + "\"block\":[{\"title\":\"hot\",\"cartons\":[{\"cid\":7,\"title\":\"A\"}]}],"
                + "\"category\":[\"c1\",\"c2\"],\"unknown\":{\"a\":[1]}}", HomeBean.class);
        assertEquals(3, home.banner.get(0).type);
        assertEquals("hot", home.block.get(0).title);
        assertEquals(1, home.block.get(0).cartons.size());
        assertEquals(2, home.category.size());
        assertNull(LoganSquare.parse("{\"banner\":null}", HomeBean.class).banner);
    }
}
