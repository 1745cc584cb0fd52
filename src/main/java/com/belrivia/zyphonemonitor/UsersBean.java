/*
 * Holds one contact's five strings, set only by the constructor and never changed afterwards, with
 * getters for photo, name, remark and introduce.
 */
package com.belrivia.zyphonemonitor;

/**
 * A contact from setParam's users.
 */
public class UsersBean {
    private String phone;
    private String photo;
    private String name;
    private String remark;
    private String introduce;

    /**
     * Stores the arguments exactly as given; empty strings stay empty.
     */
    public UsersBean(String phone, String photo, String name, String remark, String introduce) {
        this.phone = phone;
        this.photo = photo;
        this.name = name;
        this.remark = remark;
        this.introduce = introduce;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getIntroduce() {
        return introduce;
    }
}
