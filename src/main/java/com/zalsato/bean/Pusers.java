/*
 * Holds a single user's profile as static string fields shared by the whole process, so every
 * reader and writer of these getters and setters sees the same one record. Each field starts as an
 * empty string, and each setter just overwrites its field with whatever it is given, with no
 * checks.
 */
package com.zalsato.bean;

/**
 * Every member is static, so creating an instance does not give a separate user record; all
 * callers share the same fields.
 */
public class Pusers {
    /**
     * Starting at "" means getters return an empty string rather than null until a setter is
     * called, but a setter given null stores null.
     */
    public static String uid = "";
    public static String username = "";
    public static String password = "";
    public static String phone = "";
    public static String nickname = ""; // 昵称
    public static String email = "";// 电子邮件
    public static String idcard = "";
    public static String sex = "";
    public static String registerTime = "";
    public static String rname = "";// 真实姓名
    public static String txlqx = "";// 通讯录权限
    public static String flag = "";
    /**
     * Kept apart from txlqx so the stored permission value and whether it has been set are tracked
     * independently.
     */
    public static String txlflag = "";//通讯录权限是否设置过
    public static String getTxlflag() {
        return txlflag;
    }

    public static void setTxlflag(String txlflag) {
        Pusers.txlflag = txlflag;
    }

    public static String getFlag() {
        return flag;
    }

    public static void setFlag(String flag) {
        Pusers.flag = flag;
    }

    public static String getTxlqx() {
        return txlqx;
    }

    public static void setTxlqx(String txlqx) {
        Pusers.txlqx = txlqx;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        // The class name is needed here because the parameter shadows the static field; the other
        // setters use the same pattern.
        Pusers.uid = uid;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        Pusers.username = username;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        Pusers.password = password;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        Pusers.phone = phone;
    }

    public static String getNickname() {
        return nickname;
    }

    public static void setNickname(String nickname) {
        Pusers.nickname = nickname;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        Pusers.email = email;
    }

    public static String getIdcard() {
        return idcard;
    }

    public static void setIdcard(String idcard) {
        Pusers.idcard = idcard;
    }

    public static String getSex() {
        return sex;
    }

    public static void setSex(String sex) {
        Pusers.sex = sex;
    }

    public static String getRegisterTime() {
        return registerTime;
    }

    public static void setRegisterTime(String registerTime) {
        Pusers.registerTime = registerTime;
    }

    public static String getRname() {
        return rname;
    }

    public static void setRname(String rname) {
        Pusers.rname = rname;
    }

}
