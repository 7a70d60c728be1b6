/*
 * Checks that SPUtils keeps the signed-in user as JSON text, and that storing an empty string
 * afterwards leaves that user readable. initData binds the singleton to the application before any
 * get or put.
 */
package com.norroto.syvavel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.been.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.StubServerRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(StubServerRunner.class)
public class SPUtilsTest {

    private SPUtils sp;

    @Before
    public void setUp() {
        sp = SPUtils.getInstance();
        sp.initData(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedInUserIsKeptAndAnEmptyValueLeavesItInPlace() {
        // Fresh storage holds no user, so getUser returns null.
        assertNull(sp.getUser());
        User user = new User();
        user.setId("7");
        user.setUserTel("13800000000");
        user.setUserLogo("http://127.0.0.1/logo/7.jpg");
        sp.putUser(JSON.toJSONString(user));
        // This empty value must be ignored: the assertions below still read the user stored just
        // before.
        sp.putUser("");
        User kept = sp.getUser();
        assertEquals("7", kept.getId());
        assertEquals("13800000000", kept.getUserTel());
    }
}
