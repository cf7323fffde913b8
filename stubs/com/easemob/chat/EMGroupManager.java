// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.EMGroupManager. The stand-in has no
// groups, so loading them does nothing.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager sInstance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return sInstance;
    }

    public void loadAllGroups() {
    }
}
