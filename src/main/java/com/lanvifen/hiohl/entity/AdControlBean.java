/*
 * Serializable holder with public fields; data keeps the config's keys as an untyped map.
 */
package com.lanvifen.hiohl.entity;

import java.io.Serializable;
import java.util.Map;

/** The app config response, as Gson reads it: its code, message and data. */
public class AdControlBean implements Serializable {
    public int code;
    public String msg;
    public Map<String, Object> data;
}
