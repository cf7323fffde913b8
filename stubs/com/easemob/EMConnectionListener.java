// Stand-in for the Easemob (Huanxin) chat SDK 2.x interface com.easemob.EMConnectionListener.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
