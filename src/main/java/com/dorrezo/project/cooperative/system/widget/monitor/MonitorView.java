/*
 * Contract shared by this package's form-field views: configure them through the setters, then
 * read each one back as a JSONObject.
 */
package com.dorrezo.project.cooperative.system.widget.monitor;

import org.json.JSONObject;

public interface MonitorView {
    void setJsonName(String value);

    void setTitle(String value);

    void setDefValue(String value);

    void setRealValue(String value);

    void setSeq(int value);

    void setControlType(String value);

    void setCustomEnable(boolean enable);

    JSONObject getOutputJson();
}
