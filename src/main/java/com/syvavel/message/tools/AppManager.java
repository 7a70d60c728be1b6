/*
 * Starts screens of this module from a given activity; the one shared instance holds no state.
 * toActivity checks isForeground first and skips the start when that class is already on top,
 * while gotoActivity always starts. The other methods put a member or an id into the Intent under
 * the fixed keys "data", "type" and "id".
 */
package com.syvavel.message.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.ui.my_team4.MyTeam4Activity;
import com.syvavel.message.ui.pl_dz_detail.PLDZDetailActivity;
import com.syvavel.message.ui.user_team.UserTeamActivity;

/**
 * Opens the screens of the message and tongue modules.
 */
public class AppManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void toActivity(Activity activity, Class<?> cls) {
        // cls.getName() gives the fully qualified name that isForeground compares with
        // ComponentName.getClassName.
        if (!isForeground(activity, cls.getName())) {
            activity.startActivity(new Intent(activity, cls));
        }
    }

    public void gotoActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The sub-members of one member of my team.
     */
    public void goUserTeamChild(Activity activity, MyTeam myTeam) {
        Intent intent = new Intent(activity, MyTeam4Activity.class);
        // The member travels whole under the key "data"; goUserTeam uses the same key.
        intent.putExtra("data", myTeam);
        activity.startActivity(intent);
    }

    /**
     * The card of one team member; type 0 shows the date the member joined.
     */
    public void goUserTeam(Activity activity, MyTeam myTeam, int type) {
        Intent intent = new Intent(activity, UserTeamActivity.class);
        intent.putExtra("data", myTeam);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * A comment message with its replies.
     */
    public void toPLDetail(Activity activity, String id) {
        Intent intent = new Intent(activity, PLDZDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * True only when name equals the class of the top activity of the most recent task; a null
     * context or empty name gives false. Since Android 5.0 getRunningTasks reports only the
     * caller's own tasks, so the check sees only this app.
     */
    public boolean isForeground(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && name.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }
}
