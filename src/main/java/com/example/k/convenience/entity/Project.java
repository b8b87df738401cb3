/*
 * Case progress: the case's details plus its handling steps as a list of Progress, which stays
 * null until filled.
 */
package com.example.k.convenience.entity;

import java.util.List;

/**
 * 办件进度
 */
public class Project {
    public String busiitemName;
    public String busyNumber;
    public String proposer;
    public String applyTime;
    public String deptName;
    public String state;
    public List<Progress> resultList;

    public Project() {
    }
}
