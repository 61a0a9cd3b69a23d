/*
 * Tracks every live activity through lifecycle callbacks and offers ways to finish them, up to a
 * full logout. init must run before the list fills, because only onActivityCreated adds entries
 * and onActivityDestroyed removes them. The singleton also serves as the IGlobalManager that
 * network code calls through exitLogin to end a session. There, exitAppToChoice clears the stored
 * user and chat login, finishes everything and starts the role choice screen.
 */
package com.norvofen.zlh.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.IGlobalManager;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * Keeps the open activities, oldest first, and ends the login.
 */
public class ActivityUtils implements IGlobalManager {
    private static ActivityUtils instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtils instance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * Starts following the application's activities.
     */
    public static void init() {
        // Registering more than once would add each activity more than once.
        AL.instance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance().activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                instance().activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public int getActivitySize() {
        return activities.size();
    }

    /**
     * Forgets the newest activity.
     */
    public void removeLastAct() {
        // Only drops the entry; the activity is not finished.
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1);
        }
    }

    /**
     * Finishes every activity but the newest.
     */
    public void removeBefore() {
        // The sub-list is copied because removing from activities while iterating its view would
        // throw. With [A, B, C], A and B are finished and [C] remains; with none or one activity
        // nothing happens.
        for (Activity activity : new ArrayList<>(activities.subList(0, Math.max(0, activities.size() - 1)))) {
            activity.finish();
            activities.remove(activity);
        }
    }

    /**
     * Finishes every activity.
     */
    public void exit() {
        // Iterates a copy; the list is then cleared at once instead of waiting for each destroy
        // callback, whose later remove finds nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Logs the user out and goes back to the choice of role.
     */
    public void exitAppToChoice() {
        // The stored user, the in-memory user info and the chat session are cleared before any
        // screen closes.
        DbDataManager.getIntance().deleteUser();
        UserInfo.instance().init();
        RongIM.getInstance().logout();
        exit();
        Intent intent = new Intent(AL.instance(), IdChoiceActivity.class);
        // NEW_TASK is needed because the start comes from a non-activity context after every
        // activity has been finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AL.instance().startActivity(intent);
    }

    @Override
    public void exitLogin() {
        exitAppToChoice();
    }
}
