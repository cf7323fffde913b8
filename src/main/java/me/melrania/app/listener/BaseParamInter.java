/*
 * Single-method contract that receives a string-keyed parameter map to reset.
 */
package me.melrania.app.listener;

import java.util.HashMap;

public interface BaseParamInter {

    void resetBaseParams(HashMap<String, Object> params);

}
