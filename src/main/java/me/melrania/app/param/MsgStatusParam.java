/*
 * A plain holder of a single status string; it is not Parcelable and has no methods.
 */
package me.melrania.app.param;

public class MsgStatusParam {
    public String status;
}
