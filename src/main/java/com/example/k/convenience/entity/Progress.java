/*
 * State of one handling step, kept in private fields behind a getter and setter pair each, with a
 * no-argument constructor so an instance can be built empty and then filled.
 */
package com.example.k.convenience.entity;

/**
 * 办件的一个办理环节
 */
public class Progress {
    private String nodeName;
    private String startTime;
    private String disposer;
    private String endTime;
    private String state;
    private String result;

    public Progress() {
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDisposer() {
        return disposer;
    }

    public void setDisposer(String disposer) {
        this.disposer = disposer;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
