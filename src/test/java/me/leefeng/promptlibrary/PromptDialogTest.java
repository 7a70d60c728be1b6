/*
 * Checks PromptDialog in a bare activity through ShadowDialog. The first test shows a
 * non-cancelable loading prompt and then an alert. It asserts that both use the same Dialog and
 * that pressing a button closes it, running that button's listener only when it has one. The
 * second test shows a success tip and checks that the tip closes once the main looper has been
 * advanced two seconds. Buttons are found by their text in the dialog's decor view.
 */
package me.leefeng.promptlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubserver.StubServerRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The prompt of about 90 screens: a loading state replaced by the answer in the same window, buttons that
 * close it and run their listener, tips that close themselves.
 */
@RunWith(StubServerRunner.class)
public class PromptDialogTest {

    /**
     * Depth-first over the view tree; returns the first Button whose text equals the given text
     * exactly, or null, so a null result says nothing about non-Button views.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void theAnswerReplacesTheLoadingAndItsButtonsCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromptDialog prompt = new PromptDialog(activity);
        prompt.showLoading("请稍后");
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // While loading, a back press cannot close the prompt.
        assertFalse(shadowOf(window).isCancelable());

        final List<String> clicked = new ArrayList<>();
        prompt.showWarnAlert("商品下架,请重新下单", new PromptButton("取消", null),
                new PromptButton("确认", button -> clicked.add(button.getText())));
        // The alert replaced the loading state inside the same Dialog rather than opening a second
        // window.
        assertSame(window, ShadowDialog.getLatestDialog());
        // No Button carries the loading text any more; this only inspects Buttons.
        assertNull(button(window.getWindow().getDecorView(), "请稍后"));

        button(window.getWindow().getDecorView(), "确认").performClick();
        assertEquals(1, clicked.size());
        assertEquals("确认", clicked.get(0));
        assertFalse(window.isShowing());

        prompt.showWarnAlert("确定退出?", new PromptButton("取消", null), new PromptButton("确定", button -> clicked.add("x")));
        button(window.getWindow().getDecorView(), "取消").performClick();
        assertFalse(window.isShowing());
        // The count stays at one: the 取消 button has a null listener, so pressing it only closed
        // the prompt and the 确定 listener never ran.
        assertEquals(1, clicked.size());
    }

    @Test
    public void aTipClosesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromptDialog prompt = new PromptDialog(activity);
        prompt.showSuccess("加入购物车成功");
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // Advancing the main looper's clock two seconds runs the tip's delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(window.isShowing());
    }
}
