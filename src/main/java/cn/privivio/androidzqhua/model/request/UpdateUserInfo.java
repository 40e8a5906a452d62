/*
 * Request built around a fixed user id, to which the caller adds, through setters, only the
 * profile fields it changes. Every other field starts null, so a fresh instance names no field but
 * the user. The setters for gender and the enrolment numbers take primitives, so once called they
 * cannot put those fields back to null. The profile read back through UserInfoResult uses the same
 * field names, except that details go out here as a key-to-value map and come back as DetailsInfo
 * entries.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

import java.util.List;
import java.util.Map;

/**
 * Stores profile fields of the user. Only the fields that were set are sent (null ones are left
 * out of the JSON), so the server keeps the others; that is why gender and the enrolment numbers
 * are boxed.
 */
public class UpdateUserInfo extends BaseRequestBean {

    /**
     * The only field the constructor sets; no setter changes it afterwards.
     */
    private String userId;
    private String avatar;
    private String name;
    /**
     * true is male, false is female.
     */
    private Boolean gender;
    /**
     * "yyyy/MM", as DatePresenter.getBirthdayDataByLabel gives it.
     */
    private String birthday;
    private String school;
    private String department;
    private Integer enrolmentYear;
    private Integer enrolmentMonth;
    private String description;
    private String mobile;
    private String email;
    /**
     * DetailsInfo key to value: a String, or a list of strings for several choices and photos.
     */
    private Map<String, Object> details;
    private List<String> jobTypesPreferLabel;
    private List<String> jobTypesPrefer;
    private List<String> pcapPrefer;
    private List<String> worktimePrefer;

    public UpdateUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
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

    /**
     * Null until setGender is called, since the field is a Boolean.
     */
    public Boolean getGender() {
        return gender;
    }

    /**
     * The primitive is boxed, so a call with false still sends the field, meaning female, instead
     * of leaving it out.
     */
    public void setGender(boolean gender) {
        this.gender = gender;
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

    public Integer getEnrolmentYear() {
        return enrolmentYear;
    }

    /**
     * Takes an int, so the field is no longer null after any call; for example, after
     * setEnrolmentYear(2016) the year holds 2016, while a month that was never set stays null.
     */
    public void setEnrolmentYear(int enrolmentYear) {
        this.enrolmentYear = enrolmentYear;
    }

    public Integer getEnrolmentMonth() {
        return enrolmentMonth;
    }

    /**
     * Works like the year: after setEnrolmentMonth(9) the field holds 9 and no setter can return
     * it to null.
     */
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

    public Map<String, Object> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's map itself, not a copy, so entries added to it after this call are part
     * of the request too.
     */
    public void setDetails(Map<String, Object> details) {
        this.details = details;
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
}
