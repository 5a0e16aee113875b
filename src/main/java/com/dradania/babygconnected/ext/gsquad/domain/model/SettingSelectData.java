package com.dradania.babygconnected.ext.gsquad.domain.model;

import java.io.Serializable;

/**
 * One choice of a setting roller: the text shown and the value it stands for.
 */
public class SettingSelectData implements Serializable {
    private String display;
    private final String data;

    public SettingSelectData(String display, String data) {
        this.display = display;
        this.data = data;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getData() {
        return data;
    }
}
