/*
 * Holds one record of user preferences as plain fields: lock flag, password, text size, font and
 * colour, background transparency, notification switch and time, background and paper choice,
 * nickname and avatar. Values are stored exactly as given, with no range or null checks. The ints
 * are codes whose meaning belongs to the code that writes and reads them. The full constructor
 * fills every field at once, and each field also has its own getter and setter.
 */
package com.talraro.secretdiary;

/**
 * POJO Settings.
 */
public class Settings {

    //Variables.
    private int id; //Settings id.
    /**
     * Stored as an int rather than a boolean, so any value is accepted and the reader decides what
     * counts as locked.
     */
    private int boot; //Lock flag.
    private String password; //Password.
    private int fontsize; //Text size.
    private int fonttype; //Text font.
    private int fontcolor; //Text color.
    private int bgtrasparency; //Background transparency.
    private int notification; //Notification.
    /**
     * Hour and minute are kept separately and are never range-checked, so a value such as 25 is
     * stored unchanged.
     */
    private int nothour; //Notification hour.
    private int notmin; //Notification minute.
    private int background; //Background selected.
    private int paper; //Paper selected.
    private String nickname; //Nickname.
    private int avatar; //Avatar chosen.

    /**Constructor */
    public Settings() {}

    /**
     * Every argument except password and nickname is an int, so swapping two of them, such as
     * nothour and notmin, still compiles and silently stores the wrong values. The order here must
     * match each call site.
     */
    public Settings(int id, int boot, String password, int fontsize, int fonttype,
                    int fontcolor, int bgtrasparency, int notification,
                    int nothour, int notmin, int background, int paper, String nickname,int avatar) {
        this.id = id;
        this.boot = boot;
        this.password = password;
        this.fontsize = fontsize;
        this.fonttype = fonttype;
        this.fontcolor = fontcolor;
        this.bgtrasparency = bgtrasparency;
        this.notification = notification;
        this.nothour = nothour;
        this.notmin = notmin;
        this.background = background;
        this.paper = paper;
        this.nickname = nickname;
        this.avatar=avatar;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBoot() {
        return boot;
    }

    public void setBoot(int boot) {
        this.boot = boot;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getFonttype() {
        return fonttype;
    }

    public void setFonttype(int fonttype) {
        this.fonttype = fonttype;
    }

    public int getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(int fontcolor) {
        this.fontcolor = fontcolor;
    }

   public int getBgtrasparency() {
        return bgtrasparency;
    }

    public void setBgtrasparency(int bgtrasparency) {
        this.bgtrasparency = bgtrasparency;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    /**
     * These accessors expose nothour under a longer name than the field.
     */
    public int getNotificationHour() {
        return nothour;
    }

    public void setNotificationHour(int nothour) {
        this.nothour = nothour;
    }

    public int getNotificationMin() {
        return notmin;
    }

    public void setNotificationMin(int notmin) {
        this.notmin = notmin;
    }

    /**
     * Reads and writes the background field under the name OwnBackground.
     */
    public int getOwnBackground() {
        return background;
    }

    public void setOwnBackground(int background) {
        this.background = background;
    }

    public int getPaper() {
        return paper;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Lists the fields in a fixed order that differs from the declaration order. The password
        // comes last, exactly as stored, and a null nickname or password prints as the text null.
        return "Settings [id=" + id + ", boot="
                + boot + ", fonttype=" + fonttype + ", fontsize=" + fontsize + ", fontcolor=" + fontcolor + ", bgtrasparency=" + bgtrasparency
                + ", notification=" + notification
                + ", nothour=" + nothour + ", notmin=" + notmin + ", background="+ background + ", paper=" + paper + ", nickname=" + nickname
                + ", avatar="+ avatar + ", password=" + password + "]";

    }

}
