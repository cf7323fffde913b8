/*
 * Generic callback that receives a typed result on success, or a failure message.
 */
package me.melrania.app.listener;

public interface ApiCallBack<T> {

    void onSuccess(T data);

    void onFail(String e);

}
