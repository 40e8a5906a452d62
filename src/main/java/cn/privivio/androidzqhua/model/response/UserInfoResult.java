/*
 * Answer of UserInfo, holding the profile fields under the same names UpdateUserInfo sends, plus
 * the detail fields as DetailsInfo entries that carry both definition and value. Gender stays a
 * Boolean so its three states survive. isMale and isFemale turn it into two tests, and both are
 * false while it is unset. Unlike in UpdateUserInfo, the enrolment numbers here are primitives.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.List;

/**
 * The profile as UpdateUserInfo stored it, with the detail fields' definitions and values.
 */
public class UserInfoResult extends BaseResponseBean {

    private String avatar;
    private String name;
    /**
     * true is male, false is female, null is not set yet.
     */
    private Boolean gender;
    /**
     * "yyyy/MM"
     */
    private String birthday;
    private String school;
    private String department;
    /**
     * Primitive, so an enrolment that was never set reads as 0, not null; a profile without one
     * gives 0 from both getEnrolmentYear and getEnrolmentMonth.
     */
    private int enrolmentYear;
    private int enrolmentMonth;
    private String description;
    private String mobile;
    private String email;
    private List<String> jobTypesPreferLabel;
    private List<String> jobTypesPrefer;
    private List<String> pcapPrefer;
    private List<String> worktimePrefer;
    /**
     * Each entry carries a detail's key, label, type and value together, where UpdateUserInfo
     * sends only the values, as a key-to-value map.
     */
    private List<DetailsInfo> detailsInfos;

    /**
     * Boolean.TRUE.equals avoids unboxing, so a null gender gives false instead of throwing a
     * NullPointerException.
     */
    public boolean isMale() {
        return Boolean.TRUE.equals(gender);
    }

    /**
     * Mirrors isMale for false: a null gender gives false here too, so neither test holds until a
     * gender is set.
     */
    public boolean isFemale() {
        return Boolean.FALSE.equals(gender);
    }

    /**
     * May return null; isMale and isFemale give plain booleans instead.
     */
    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getEnrolmentYear() {
        return enrolmentYear;
    }

    public void setEnrolmentYear(int enrolmentYear) {
        this.enrolmentYear = enrolmentYear;
    }

    public int getEnrolmentMonth() {
        return enrolmentMonth;
    }

    public void setEnrolmentMonth(int enrolmentMonth) {
        this.enrolmentMonth = enrolmentMonth;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getJobTypesPreferLabel() {
        return jobTypesPreferLabel;
    }

    public void setJobTypesPreferLabel(List<String> jobTypesPreferLabel) {
        this.jobTypesPreferLabel = jobTypesPreferLabel;
    }

    public List<String> getJobTypesPrefer() {
        return jobTypesPrefer;
    }

    public void setJobTypesPrefer(List<String> jobTypesPrefer) {
        this.jobTypesPrefer = jobTypesPrefer;
    }

    public List<String> getPcapPrefer() {
        return pcapPrefer;
    }

    public void setPcapPrefer(List<String> pcapPrefer) {
        this.pcapPrefer = pcapPrefer;
    }

    public List<String> getWorktimePrefer() {
        return worktimePrefer;
    }

    public void setWorktimePrefer(List<String> worktimePrefer) {
        this.worktimePrefer = worktimePrefer;
    }

    public List<DetailsInfo> getDetailsInfos() {
        return detailsInfos;
    }

    public void setDetailsInfos(List<DetailsInfo> detailsInfos) {
        this.detailsInfos = detailsInfos;
    }
}
