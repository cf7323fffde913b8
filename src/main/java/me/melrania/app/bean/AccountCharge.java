/*
 * Gson fills these two fields from the JSON keys named in the annotations, and any key missing
 * from the JSON leaves its field null.
 */
package me.melrania.app.bean;

import com.google.gson.annotations.SerializedName;

import me.melrania.app.bean.response.CapitalAccountChargeGetResponse;
import me.melrania.app.bean.response.ErrorResponse;

public class AccountCharge {
    @SerializedName("CapitalAccountChargeGetResponse")
    public CapitalAccountChargeGetResponse capitalAccountChargeGetResponse;
    @SerializedName("ErrorResponse")
    public ErrorResponse errorResponse;
}
