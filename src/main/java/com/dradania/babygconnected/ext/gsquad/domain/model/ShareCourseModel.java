/*
 * Carries coursePath, an Android Path, together with metsPointList, a list of Float arrays. The
 * setters store the objects they are given rather than copies, so changes made later by the caller
 * show up here.
 */
package com.dradania.babygconnected.ext.gsquad.domain.model;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareCourseModel implements Serializable {
    private Path coursePath;
    private ArrayList<Float[]> metsPointList;

    public Path getCoursePath() {
        return coursePath;
    }

    public void setCoursePath(Path coursePath) {
        this.coursePath = coursePath;
    }

    public ArrayList<Float[]> getMetsPointList() {
        return metsPointList;
    }

    public void setMetsPointList(ArrayList<Float[]> metsPointList) {
        this.metsPointList = metsPointList;
    }
}
