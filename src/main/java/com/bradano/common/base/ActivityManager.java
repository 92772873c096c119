/*
 * Keeps one process-wide list of open activities, in the order they were added, so callers can
 * finish several screens at once or read the newest one. BaseActivity adds each instance in
 * onCreate and removes it in onDestroy. Two static counters, fed from onResume and onPause, give a
 * rough test of whether the app is in the foreground.
 */
package com.bradano.common.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 此类用于存储当前应用打开的所有Activity实例
 */
public class ActivityManager  {
    private static ActivityManager instance = null;

    /**
     * The counters only grow and appInForeground compares them: A resumed gives (1,0), foreground;
     * A paused and B resumed gives (2,1), still foreground; a final pause gives (2,2), background.
     */
    private static int resumed = 0;
    private static int paused = 0;

    private ActivityManager() {
    	activitys = new LinkedList<Activity>();
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once.
        if (activitys != null && !activitys.contains(activity)) {
        	activitys.add(activity);
        }
    }
    /**
	 * 退出所有Activity
	 */
	public void exit() {

		if (activitys != null && activitys.size() > 0) {

			for (Activity activity : activitys) {

				activity.finish();
			}
		}
	}

    public void RemoveActivity(Activity activity) {
        if (activitys != null && activitys.contains(activity)) {
        	activitys.remove(activity);
        }
    }


    /**
     * 关闭所有的activity
     */
    public void finishAllActivity() {
        // Entries are finished in the order they were opened, then the whole list is emptied in
        // one step.
        int size = activitys.size();
        for (int i = 0; i < size; i++) {
            if (null != activitys.get(i)) {
            	activitys.get(i).finish();
            }
        }
        activitys.clear();
    }
    /**
     * 关闭除传进来的界面外的所有activity
     */
    public void pushActivityTop(Class clazz) {
        int size = activitys.size();
        for (int i = 0; i < size; i++) {
            // Only the exact class is kept, so subclasses of clazz are finished too; finished
            // entries stay listed until RemoveActivity drops them.
            if (null != activitys.get(i) && clazz != activitys.get(i).getClass()) {
            	activitys.get(i).finish();
            }
        }
    }

    /**
     * activity列表
     */
    private List<Activity> activitys = null;

    public List<Activity> activitys() {
        return activitys;
    }
    
  //获取当前最上层
    public Activity getForegroundActivity() {
        // Returns the entry added last; on an empty list get(-1) throws IndexOutOfBoundsException.
        return activitys.get(activitys.size()-1);
    }
    
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    public boolean appInForeground() {
        return resumed > paused;
    }
}
