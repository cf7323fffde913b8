// Stand-in for the Easemob (Huanxin) chat SDK 2.x interface com.easemob.EMEventListener.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
