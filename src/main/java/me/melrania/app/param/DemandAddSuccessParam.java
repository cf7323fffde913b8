/*
 * An empty class with no fields or methods, and it is not Parcelable.
 */
package me.melrania.app.param;

public class DemandAddSuccessParam {

}
